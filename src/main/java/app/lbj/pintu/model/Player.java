/*
 * A plain holder for one hero-list entry, which DBManager writes and reads back field by field. A
 * field that is never set keeps Java's zero or null.
 */
package app.lbj.pintu.model;

/**
 * 英雄榜上的一位玩家：用时(秒)、步数、分数和称号
 */
public class Player {

    private int win;
    private String name;
    private int number;
    private int time;
    /**
     * A lower grade ranks higher, because GameGrade sorts the list by ascending grade.
     */
    private int grade;
    private String chenghao;

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getChenghao() {
        return chenghao;
    }

    public void setChenghao(String chenghao) {
        this.chenghao = chenghao;
    }
}

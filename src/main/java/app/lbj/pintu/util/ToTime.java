/*
 * Turns milliseconds into zero-padded minutes:seconds, dropping whole hours.
 */
package app.lbj.pintu.util;

//时间转换的方法
public class ToTime {
    //将时间换成 分 秒，精确到秒
    public static String toTime(int time){
        // Example: 3725000 ms gives 3725 s, which becomes 125 s after the hour is dropped, then
        // "02:05".
        int second = time/1000;
        //合理的时间
        second = second % 3600;
        int minute = second/60;

        second = second % 60;

        return String.format("%02d:%02d", minute, second);
    }
}

/*
 * Computes the great-circle distance between two points given in degrees, using the haversine
 * formula on a sphere of radius 6378.137 km, and returns metres.
 */
package lxkj.com.o2o.utils;

/**
 * 计算经纬度间距离工具类
 */
public class LocationUtils {
    private static double EARTH_RADIUS = 6378.137;

    /**
     * 返回两点间的距离
     * @param latSelf       自身纬度
     * @param longSelf      自身经度
     * @param latGoal       目的纬度
     * @param longGoal      目的经度
     * @return              以米为单位距离（精确到0.1米）
     */
    public static double getDistance(double latSelf,double longSelf,double latGoal,double longGoal){
        latSelf = rad(latSelf);
        latGoal = rad(latGoal);
        double latDiff = latSelf - latGoal;
        double longDiff = rad(longSelf) - rad(longGoal);
        double sinLatSquare = Math.sin(latDiff/2);
        sinLatSquare = Math.pow(sinLatSquare,2);
        double sinLongSquare = Math.sin(longDiff/2);
        sinLongSquare = Math.pow(sinLongSquare,2);

        // The square root of the haversine term is the sine of half the central angle, so 2*asin
        // times the radius gives kilometres.
        double asin = Math.asin(Math.sqrt(sinLatSquare + Math.cos(latSelf)* Math.cos(latGoal) * sinLongSquare));
        // Rounds kilometres to four decimals, then scales to metres: 1.23456789 km becomes
        // 12346/10000 = 1.2346 km, then 1234.6 m.
        return Math.round(2 * asin * EARTH_RADIUS * 10000) / 10000.0 * 1000;
    }

    /*
     *  计算弧度
     */
    private static double rad(double x){
        return x * Math.PI / 180.0;
    }
}

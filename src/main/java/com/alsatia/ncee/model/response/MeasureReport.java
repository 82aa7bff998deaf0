/*
 * Bundles a measurement report: a score summary, a comparison summary, a list of per-measure
 * scores, radar chart points and an integer hiding flag. The two single objects go through
 * writeParcelable and come back through readParcelable with their own class loaders. The two lists
 * use typed-list writes and CREATOR-based reads, and the int comes last. writeToParcel and the
 * Parcel constructor must keep this order.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 测评数据类
*/

public class MeasureReport implements Parcelable {

    private MeasureScoreInfo           measureScoreInfo;
    private HigherThanInfo             higherThanInfo;
    /**
     * Declared as List but filled by createTypedArrayList, so after unparcelling it is an
     * ArrayList. The setter may store any List implementation.
     */
    private List<MeasureScore>   userMeasureData;
    private ArrayList<RadarChartData>  radarChart;
    /**
     * Kept as an int and parcelled with writeInt, so any value, not just 0 or 1, survives the
     * round trip.
     */
    private int isHiding;

    protected MeasureReport(Parcel in) {
        // readParcelable needs a class loader to resolve the class name that writeParcelable
        // stored. Passing MeasureScoreInfo's own loader lets that class be found. An object
        // written as null reads back as null.
        measureScoreInfo = in.readParcelable(MeasureScoreInfo.class.getClassLoader());
        higherThanInfo = in.readParcelable(HigherThanInfo.class.getClassLoader());
        userMeasureData = in.createTypedArrayList(MeasureScore.CREATOR);
        radarChart = in.createTypedArrayList(RadarChartData.CREATOR);
        isHiding = in.readInt();
    }

    public static final Creator<MeasureReport> CREATOR = new Creator<MeasureReport>() {
        @Override
        public MeasureReport createFromParcel(Parcel in) {
            return new MeasureReport(in);
        }

        @Override
        public MeasureReport[] newArray(int size) {
            return new MeasureReport[size];
        }
    };

    public MeasureScoreInfo getMeasureScoreInfo() {
        return measureScoreInfo;
    }

    public void setMeasureScoreInfo(MeasureScoreInfo measureScoreInfo) {
        this.measureScoreInfo = measureScoreInfo;
    }

    public HigherThanInfo getHigherThanInfo() {
        return higherThanInfo;
    }

    public void setHigherThanInfo(HigherThanInfo higherThanInfo) {
        this.higherThanInfo = higherThanInfo;
    }

    public List<MeasureScore> getUserMeasureData() {
        return userMeasureData;
    }

    public void setUserMeasureData(List<MeasureScore> userMeasureData) {
        this.userMeasureData = userMeasureData;
    }

    public ArrayList<RadarChartData> getRadarChart() {
        return radarChart;
    }

    public void setRadarChart(ArrayList<RadarChartData> radarChart) {
        this.radarChart = radarChart;
    }

    public int getIsHiding() {
        return isHiding;
    }

    public void setIsHiding(int isHiding) {
        this.isHiding = isHiding;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class name before the object's own fields, which is
        // why the matching read needs a class loader. The flags are passed on to the nested
        // objects.
        dest.writeParcelable(measureScoreInfo, flags);
        dest.writeParcelable(higherThanInfo, flags);
        dest.writeTypedList(userMeasureData);
        dest.writeTypedList(radarChart);
        dest.writeInt(isHiding);
    }
}

/*
 * Room entity and Gson model for one app-level stay-online record in table_stay_online_app, where
 * each column name matches its JSON name. One constructor stamps a new record from the current
 * clock and TrackManager state. The other copies an OnlineEntity field by field. StayOnlineDao
 * reads and writes these rows, and StayOnlineUploader turns the latest one back into an
 * OnlineEntity when no page record exists.
 */
package app.track;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.dorvero.lib_track.TrackManager;

import java.util.HashMap;
import java.util.Map;

@Entity(tableName = "table_stay_online_app")
public final class AppStayOnlineEntity {

    /**
     * A value of 0 means not yet stored: the insert binds it through nullif(?, 0), so SQLite
     * assigns a new id.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    public int autoId;

    @SerializedName("transaction_id")
    @ColumnInfo(name = "transaction_id")
    public String transactionId;

    @SerializedName("sdk_id")
    @ColumnInfo(name = "sdk_id")
    public String sdkId;

    @SerializedName("device_id")
    @ColumnInfo(name = "device_id")
    public String deviceId;

    @SerializedName("time")
    @ColumnInfo(name = "time")
    public long collectTime;

    @SerializedName("page")
    @ColumnInfo(name = "page")
    public String page;

    @SerializedName("action")
    @ColumnInfo(name = "action")
    public int action;

    @SerializedName("sdk_ver")
    @ColumnInfo(name = "sdk_ver")
    public String sdkVersion;

    @SerializedName("stay_time")
    @ColumnInfo(name = "stay_time")
    public long stayTime;

    /**
     * Stored as JSON text through MapConverter, not as separate columns.
     */
    @SerializedName("extra_param")
    @ColumnInfo(name = "extra_param")
    public Map<String, String> extraParams;

    public AppStayOnlineEntity(String page) {
        // getConfig() must return non-null here, since getDeviceId() is called on it directly.
        final long baseTime = TimeUtils.getCorrectedTimeMillis();
        this.transactionId = DeviceInfoUtil.generateTransactionId();
        this.sdkId = TrackManager.getInstance().getProcessName();
        this.deviceId = TrackManager.getInstance().getConfig().getDeviceId();
        this.collectTime = baseTime;
        this.page = page;
        this.action = 0;
        this.sdkVersion = TrackManager.getInstance().getVersion();
        this.stayTime = 0L;
        this.extraParams = new HashMap<>();
        this.extraParams.putAll(DeviceInfoUtil.getTrackParams());

        // Resets the shared baseTime. Later stay times in StayOnlineUploader are then measured
        // from each record's own time, because max(0, t) is t for any positive t.
        StayOnlineUploader.baseTime = 0L;
    }

    /**
     * autoId stays 0, so inserting the copy adds a new row. extraParams is the source entity's own
     * map, not a copy, so changes through either object show in both.
     */
    public AppStayOnlineEntity(OnlineEntity entity) {
        this.transactionId = entity.transactionId;
        this.sdkId = entity.sdkId;
        this.deviceId = entity.deviceId;
        this.collectTime = entity.time;
        this.page = entity.page;
        this.action = entity.action;
        this.sdkVersion = entity.sdkVersion;
        this.stayTime = entity.stayTime;
        this.extraParams = entity.extraParams;
    }

    @NonNull
    @Override
    public String toString() {
        return "AppStayOnlineEntity{" +
                "transactionId='" + transactionId + '\'' +
                ", sdkId='" + sdkId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", collectTime=" + collectTime +
                ", page='" + page + '\'' +
                ", action=" + action +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", stayTime=" + stayTime +
                ", extraParams=" + extraParams +
                '}';
    }
}

package app.track;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * The start row of a page stay. The column names are repeated in PageStayDaoImpl's SQL, so
 * renaming one here needs the same change there.
 */
@Entity(tableName = "table_stay_online_page")
public final class PageStayOnlineEntity {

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
    public long time;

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

    @SerializedName("extra_param")
    @ColumnInfo(name = "extra_param")
    public Map<String, String> extraParams = new HashMap<>();

    public PageStayOnlineEntity() {
    }

    /**
     * autoId stays 0, so inserting the copy adds a new row. The map is shared by reference.
     */
    public PageStayOnlineEntity(OnlineEntity entity) {
        this.transactionId = entity.transactionId;
        this.sdkId = entity.sdkId;
        this.deviceId = entity.deviceId;
        this.time = entity.time;
        this.page = entity.page;
        this.action = entity.action;
        this.sdkVersion = entity.sdkVersion;
        this.stayTime = entity.stayTime;
        this.extraParams = entity.extraParams;
    }

    public boolean isStart() {
        return this.action == 0;
    }

    /**
     * Action 4 is the screen-off (lock screen) record.
     */
    public boolean isLockScreen() {
        return this.action == 4;
    }
}

package com.tencent.haina.libmodelsdk;

import androidx.annotation.Keep;

@Keep
public class RetCode {
    /**
     * 0 is the only success value; every other code is negative.
     */
    public static final int SUCCESS = 0;

    public static final int ERROR = -65535;

    /**
     * Codes are grouped by stage: init -10xx, recognize -11xx, YUV -12xx, destroy -13xx.
     */
    public static final int INIT_ERROR = -1000;

    public static final int INIT_DUPLICATED = -1001;

    public static final int INIT_NO_WRITABLE_PATH = -1051;

    public static final int INIT_NO_MODEL_FILE = -1052;

    /**
     * This code sits outside the stage blocks.
     */
    public static final int MODEL_NOT_INIT = -501;

    public static final int RECOGNIZE_ERROR = -1100;

    public static final int RECOGNIZE_ILLEGAL_IMG_SIZE = -1101;

    public static final int RECOGNIZE_NONE = -1102;

    public static final int RECOGNIZE_BITMAP_TO_MAT_ERROR = -1151;

    public static final int RECOGNIZE_JNI_REFLECT_ERROR = -1152;

    public static final int YUV_COVERT_ERROR = -1200;

    public static final int YUV_COVERT_CODE_NOT_SUPPORT = -1201;

    public static final int DESTROY_ERROR = -1300;
}

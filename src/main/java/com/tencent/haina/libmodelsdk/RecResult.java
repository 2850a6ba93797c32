package com.tencent.haina.libmodelsdk;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class RecResult {
    public final String version;
    public final List<ElementInfo> elements;

    /**
     * Every instance reports version "1.0.0A" and starts with an empty list.
     */
    public RecResult() {
        elements = new ArrayList<>();
        version = "1.0.0A";
    }

    /**
     * Returns the live list: final blocks reassignment, not adds or removes.
     */
    public List<ElementInfo> getElements() {
        return elements;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "RecResult{" +
                "version='" + version + '\'' +
                ", elements=" + elements +
                '}';
    }
}

/*
 * Wraps one map so the chosen set can travel as a Serializable extra; the map object itself must
 * be serializable, such as a HashMap, or writing the extra fails.
 */
package com.norlaro.module.namecard.model.pojo.mindcard;

import java.io.Serializable;
import java.util.Map;

/**
 * The cards chosen for moving into a group, passed to the batch-group screen in an Intent.
 */
public class VolumeSettingBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The ids of the chosen cards, each under its own id.
     */
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}

package com.viterbi.common.entity;

/** A key with its display value, e.g. an option of a picker. */
public class KeyValueEntity {
    /**
     * Immutable: the key is for code, the value for display.
     */
    private final String key;
    private final String value;

    public KeyValueEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

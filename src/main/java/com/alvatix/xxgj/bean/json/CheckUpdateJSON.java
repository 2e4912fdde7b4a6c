/*
 * Read-only holder for the update-check answer: four String fields exposed through getters, so the
 * version and the forced flag both arrive as text.
 */
package com.alvatix.xxgj.bean.json;

/**
 * Data of /android/checkUpdate; forced_update "1" means the update is forced.
 */
public class CheckUpdateJSON {
    private String url;
    private String update_content;
    private String current_version;
    private String forced_update;

    public String getUrl() { return url; }

    public String getUpdate_content() { return update_content; }

    public String getCurrent_version() { return current_version; }

    public String getForced_update() { return forced_update; }
}

/*
 * Wraps one AppConfig, which stays null until setAppConfig is called, as DatabaseHelper does.
 */
package com.jalrazo.elmas4tv.model;

public class Configuration {

    private AppConfig appConfig;

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

}

/*
 * Holds one flag, whether login is mandatory, which is false until set.
 */
package com.jalrazo.elmas4tv.model;

public class AppConfig {

    private boolean mandatoryLogin;

    public boolean getMandatoryLogin() {
        return mandatoryLogin;
    }

    public void setMandatoryLogin(boolean mandatoryLogin) {
        this.mandatoryLogin = mandatoryLogin;
    }

}

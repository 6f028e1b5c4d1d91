/*
 * Mutable bean for one status-feed entry with plain accessors. copy() returns a new instance
 * holding the same four values, so one instance can be refilled without changing what was copied
 * out.
 */
package com.quamera.android.object;

/**
 * Plain holder for one entry of the status feed: the application, its package and one version.
 */
public class AppStatus {

    private String app_name;
    private String package_name;
    private String version_name;
    /**
     * A primitive, so it reads 0 until set, while the three string fields read null.
     */
    private int version_number;

    public AppStatus()
    {

    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public int getVersion_number() {
        return version_number;
    }

    public void setVersion_number(int version_number) {
        this.version_number = version_number;
    }

    /**
     * Copies field by field. The strings are immutable and the int is a value, so later setter
     * calls on either object never show in the other.
     */
    public AppStatus copy() 
    {
        AppStatus status = new AppStatus();
        status.app_name = this.app_name;
        status.package_name = this.package_name;
        status.version_name = this.version_name;
        status.version_number = this.version_number;

        return status;
    }

}

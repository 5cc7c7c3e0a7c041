package com.telnovan.shipper.bean;

// Reply of GET app/version: latest version code, forced-update flag, download url and change notes.
public class AppVersionInfo {
    public int versioncode;
    public boolean forceupdate;
    public String downloadurl;
    public String modifycontent;
}

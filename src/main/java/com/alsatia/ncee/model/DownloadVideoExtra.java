/*
 * Holds a download's extra fields, a service ID string and a user course ID number; the fields are
 * public and also have accessors.
 */
package com.alsatia.ncee.model;

public class DownloadVideoExtra {
    public String serviceID;
    public int userCourseID;

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public int getUserCourseID() {
        return userCourseID;
    }

    public void setUserCourseID(int userCourseID) {
        this.userCourseID = userCourseID;
    }
}

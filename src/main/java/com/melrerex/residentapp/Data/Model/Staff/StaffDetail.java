/*
 * Plain holder of a staff member's name, position, contact details and photo. Each field has a
 * getter and a setter with no checks, so any value may be null.
 */
package com.melrerex.residentapp.Data.Model.Staff;

/**
 * A member of the building's staff as the staff list shows them.
 */
public class StaffDetail {
    private String name;
    private String position;
    /**
     * Phone and mobile are two separate numbers, and either one may be unset.
     */
    private String phone;
    private String mobile;
    private String email;
    /**
     * The photo is held as a string, not as image data.
     */
    private String photo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}

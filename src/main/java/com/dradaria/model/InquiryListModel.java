package com.dradaria.model;

/**
 * The school API's inquiry list answer; the link of the web page that edits an inquiry.
 */
public class InquiryListModel {

    private String edit_inquiry_link;

    public String getEdit_inquiry_link() {
        return edit_inquiry_link;
    }
}

/*
 * Plain data holder for a title string and a list of TestQuestion items, each read and replaced
 * through its own getter and setter without checks or copying.
 */
package com.dradaria.classroom.Test;

import java.util.List;

public class TestLeaderBoardData {
    private List<TestQuestion> items;
    private String title;

    public List<TestQuestion> getItems() {
        return this.items;
    }

    public String getTitle() {
        return this.title;
    }

    public void setItems(List<TestQuestion> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(int rank) {
    }
}

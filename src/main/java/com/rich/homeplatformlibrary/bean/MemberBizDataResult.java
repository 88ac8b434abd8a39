/*
 * A Result subtype carrying an ArrayList of MemberBizData as its data, null until setData stores a
 * list.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.ArrayList;

public class MemberBizDataResult extends Result {
    private ArrayList<MemberBizData> data;

    public MemberBizDataResult() {
    }

    public ArrayList<MemberBizData> getData() {
        return this.data;
    }

    public void setData(ArrayList<MemberBizData> data) {
        this.data = data;
    }
}

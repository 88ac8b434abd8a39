/*
 * Describes one column by id, name, picture reference and an integer content type, through plain
 * getters and setters.
 */
package com.rich.homeplatformlibrary.bean;

public class Column {
    private String pic;
    /**
     * These are primitive ints, so an unset id or content type reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int columnId;
    private int columnContentType;
    private String columnName;

    public Column() {
    }

    public int getColumnContentType() {
        return this.columnContentType;
    }

    public int getColumnId() {
        return this.columnId;
    }

    public String getColumnName() {
        return this.columnName;
    }

    public String getPic() {
        return this.pic;
    }

    public void setColumnContentType(int columnContentType) {
        this.columnContentType = columnContentType;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}

/*
 * Pairs one Column with its ColumnContentData, so a single object carries both a column's
 * description and the lists shown under it. Either part stays null if it is never set.
 */
package com.rich.homeplatformlibrary.bean;

public class ColumnResourceData {
    private Column column;
    private ColumnContentData columnContent;

    public ColumnResourceData() {
    }

    public Column getColumn() {
        return this.column;
    }

    public ColumnContentData getColumnContent() {
        return this.columnContent;
    }

    public void setColumn(Column column) {
        this.column = column;
    }

    public void setColumnContent(ColumnContentData columnContent) {
        this.columnContent = columnContent;
    }
}

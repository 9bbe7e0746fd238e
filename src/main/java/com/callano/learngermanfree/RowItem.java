/*
 * Holds one list row's drawable id and raw name; getPartName formats the name for display each
 * time it is called.
 */
package com.callano.learngermanfree;

public class RowItem {
    private int imageId;
    private String PartName;


    public RowItem(int imageId, String PartName) {

        this.imageId = imageId;
        this.PartName= PartName;

    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    /**
     * "body-parts_LIST" becomes "Body parts list". The name must contain a character other than
     * whitespace, or substring throws.
     */
    public String getPartName() {

        String theValue= PartName;
        theValue= theValue.replace("_", " ");
        theValue= theValue.replace("-", " ");
        theValue=theValue.trim().toLowerCase();
        String cap = theValue.substring(0, 1).toUpperCase() + theValue.substring(1,theValue.length()).toLowerCase();

        return cap;
    }

    public void setPartName(String PartName) {
        this.PartName = PartName;
    }


}

/*
 * A plain data holder with one getter and setter per field and no validation; unset strings read
 * back as null and licensedContent as false. setRelatedPlaylists stores the given reference, not a
 * copy, so later changes to that RelatedPlaylists object show through getRelatedPlaylists. The
 * boolean getter uses the get prefix rather than is.
 */
package com.alpha.stream.data.import_playlist.been;

public class ContentDetails {

    private RelatedPlaylists relatedPlaylists;
    private String duration;
    private String dimension;
    private String definition;
    private String caption;
    private boolean licensedContent;
    private String projection;

    public void setRelatedPlaylists(RelatedPlaylists relatedPlaylists) {
        this.relatedPlaylists = relatedPlaylists;
    }

    public RelatedPlaylists getRelatedPlaylists() {
        return relatedPlaylists;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getDefinition() {
        return definition;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public void setLicensedContent(boolean licensedContent) {
        this.licensedContent = licensedContent;
    }

    public boolean getLicensedContent() {
        return licensedContent;
    }

    public void setProjection(String projection) {
        this.projection = projection;
    }

    public String getProjection() {
        return projection;
    }

}

/*
 * Mutable holder for one song's title, duration, save time, type, index and last edit time, with a
 * getter and setter for each field. Every numeric field is a boxed Long, so any of them can be
 * null, for instance after the no-argument constructor.
 */
package unnamed;

public class  SongRecord {
    private String title;
    private Long duration;
    private Long saveTime;
    private Long type;
    private Long index;
    private Long lastEditTime;

    public Long getLastEditTime() {
        return lastEditTime;
    }

    public void setLastEditTime(Long lastEditTime) {
        this.lastEditTime = lastEditTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(Long saveTime) {
        this.saveTime = saveTime;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public Long getIndex() {
        return index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    /**
     * Arguments come in the order saveTime, duration, title, type, index, lastEditTime, which
     * differs from the field order above.
     */
    public SongRecord(Long saveTime, Long duration, String title, Long type, Long index, Long lastEditTime) {
        this.saveTime = saveTime;
        this.duration = duration;
        this.title = title;
        this.type = type;
        this.index = index;
        this.lastEditTime = lastEditTime;
    }

    public SongRecord(){}
}

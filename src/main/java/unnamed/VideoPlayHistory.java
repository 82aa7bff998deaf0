/*
 * Entity that records where one user stopped in one video: the url, an int playback position and
 * whether playback reached the end. id is null until a value is given through the full constructor
 * or setId. The all-field constructor fills every field at once, and toString prints each field
 * for logging.
 */
package unnamed;

public class VideoPlayHistory {

    private Long id;

    private String userId;

    private String url;

    /**
     * A plain int, stored exactly as given with no range check.
     */
    private int position;
    
    private boolean playComplete;

    public VideoPlayHistory(Long id, String userId, String url, int position,
            boolean playComplete) {
        this.id = id;
        this.userId = userId;
        this.url = url;
        this.position = position;
        this.playComplete = playComplete;
    }

    public VideoPlayHistory() {
    }
    
	public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isPlayComplete() {
        return this.playComplete;
    }

    public void setPlayComplete(boolean playComplete) {
        this.playComplete = playComplete;
    }



    @Override
    public String toString() {
        return "DBVideoPlayHistory{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", url='" + url + '\'' +
                ", position=" + position +
                ", isPlayComplete=" + playComplete +
                '}';
    }
}

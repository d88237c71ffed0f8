/*
 * Immutable profile record holding a contact string, a name, and avatar and video resource ids.
 */
package videocall.beautygirls.callyou.model;

public class GirlsList {
    /**
     * A String rather than a number, so leading spaces and leading zeros stay exactly as given.
     */
    private final String contact;
    private final String name;
    private final int avatar;
    private final int video;

    public GirlsList(String id, String contact, String name, int avatar, int video) {
        this.contact = contact;
        this.name = name;
        this.avatar = avatar;
        this.video = video;
    }

    public String getContact() {
        return contact;
    }

    public String getName() {
        return name;
    }

    public int getAvatar() {
        return avatar;
    }

    public int getVideo() {
        return video;
    }
}

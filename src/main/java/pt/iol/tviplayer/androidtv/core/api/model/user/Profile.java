package pt.iol.tviplayer.androidtv.core.api.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, as the user call answers it. birthdate is in epoch milliseconds.
 */
public class Profile {

    @SerializedName("id")
    private String id;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("profilePicture")
    private String profilePicture;
    @SerializedName("gender")
    private String gender;
    @SerializedName("birthdate")
    private long birthdate;
    @SerializedName("verified")
    private boolean verified;
    @SerializedName("premium")
    private boolean premium;
    @SerializedName("error")
    private String error;

    public boolean isError() {
        return error != null;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isPremium() {
        return premium;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getGender() {
        return gender;
    }

    public long getBirthdate() {
        return birthdate;
    }
}

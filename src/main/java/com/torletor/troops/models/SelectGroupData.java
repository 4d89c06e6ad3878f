/*
 * Describes a selectable group with an id, a constituency and a sub-constituency, each with a name
 * and id, plus a logo, a cover image, a type and two untyped values. Fields are stored and
 * returned unchanged, and nothing checks that a name matches its id.
 */
package com.torletor.troops.models;

public class SelectGroupData {

    /**
     * The int ids start at 0, so an unset id reads the same as an id equal to 0.
     */
    private int Id;
    private String Constituency;
    private int ConstituencyId;
    private String SubConstituency;
    private int SubConstituencyId;
    /**
     * AuthToken and Username are typed Object, so any value is accepted, and callers must check
     * the type before casting.
     */
    private Object AuthToken;
    /**
     * Logo and CoverImage are plain strings, and no check is made on their content.
     */
    private String Logo;
    private String CoverImage;
    private Object Username;
    /**
     * Type is free text, and no list of allowed values is enforced.
     */
    private String Type;

    public Object getAuthToken() {
        return AuthToken;
    }

    public String getConstituency() {
        return Constituency;
    }

    public int getConstituencyId() {
        return ConstituencyId;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public int getId() {
        return Id;
    }

    public String getLogo() {
        return Logo;
    }

    public String getSubConstituency() {
        return SubConstituency;
    }

    public int getSubConstituencyId() {
        return SubConstituencyId;
    }

    public String getType() {
        return Type;
    }

    public Object getUsername() {
        return Username;
    }

    public void setAuthToken(Object AuthToken) {
        this.AuthToken = AuthToken;
    }

    public void setConstituency(String Constituency) {
        this.Constituency = Constituency;
    }

    public void setConstituencyId(int ConstituencyId) {
        this.ConstituencyId = ConstituencyId;
    }

    public void setCoverImage(String CoverImage) {
        this.CoverImage = CoverImage;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public void setSubConstituency(String SubConstituency) {
        this.SubConstituency = SubConstituency;
    }

    public void setSubConstituencyId(int SubConstituencyId) {
        this.SubConstituencyId = SubConstituencyId;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setUsername(Object Username) {
        this.Username = Username;
    }
}

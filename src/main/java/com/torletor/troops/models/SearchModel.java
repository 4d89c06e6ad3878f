/*
 * One search hit, made of an id, a name, a type string, and flags for follow and membership. Both
 * flags start false, and both strings start null.
 */
package com.torletor.troops.models;

public class SearchModel {

    private int Id;
    private String Name;
    private String Type;
    private boolean FollowFlag;
    private boolean IsMember;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getType() {
        return Type;
    }

    public boolean isFollowFlag() {
        return FollowFlag;
    }

    /**
     * The getter and the setter drop the "Is" prefix from the field, so they are isMember and
     * setMember.
     */
    public boolean isMember() {
        return IsMember;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setFollowFlag(boolean FollowFlag) {
        this.FollowFlag = FollowFlag;
    }

    /**
     * The setter stores the value as given, with no side effects.
     */
    public void setMember(boolean IsMember) {
        this.IsMember = IsMember;
    }
}

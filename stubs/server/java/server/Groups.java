// Stand-in for the app's backend server (which cannot be had), written from the app's callers:
// states and groups (a "sub-constituency" is a group: the same id arrives as SubConstituencyId and
// GroupId), memberships, invitations, ratings, notifications and the name search.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.Store.Group;
import server.Store.User;

import static server.Req.fail;
import static server.Req.obj;

class Groups {

    static final String OTHER = "OTHER";

    static void register(Map<String, BackendServer.Endpoint> m) {
        m.put("getConstituencyList", Groups::getConstituencyList);
        m.put("getMyFollowedSubConstituency", Groups::getMyFollowedSubConstituency);
        m.put("isGroupJoined_And_JoinedGroupDetails", Groups::isGroupJoined);
        m.put("followUnfollowSubConstituency", Groups::followUnfollow);
        m.put("getGroupDetails", r -> groupJson(r, group(r, "GroupId"), false));
        m.put("getAllOtherGroup", Groups::getAllOtherGroup);
        m.put("getMyJoinedCreateGroup", Groups::getMyJoinedCreateGroup);
        m.put("createGroup", Groups::createGroup);
        m.put("updateGroup", Groups::updateGroup);
        m.put("deleteGroup", Groups::deleteGroup);
        m.put("removeMember", Groups::removeMember);
        m.put("addMemberGroup", Groups::addMember);
        m.put("acceptRejectPost", Groups::acceptReject);
        m.put("rateNowOnGroup", Groups::rate);
        m.put("getNotification", Groups::getNotification);
        m.put("getSearchName", Groups::getSearchName);
    }

    private static Group group(Req r, String key) {
        r.me();
        Group g = r.store.group(r.num(key));
        if (g == null) throw fail("Group not found");
        return g;
    }

    private static Group adminsGroup(Req r, String action) {
        Group g = group(r, "GroupId");
        if (g.adminId != r.me().id) throw fail("Only the group admin can " + action);
        return g;
    }

    static String stateName(Req r, Group g) {
        Store.State st = r.store.state(g.stateId);
        return st == null ? "" : st.name;
    }

    static boolean isSeat(Group g) {
        return !g.type.equalsIgnoreCase(OTHER);
    }

    /** The group shape shared by group details, the joined seat, other groups, update and rating answers. */
    static Map<String, Object> groupJson(Req r, Group g, boolean myRating) {
        User me = r.me();
        User admin = r.store.user(g.adminId);
        List<Object> followers = new ArrayList<>();
        for (User u : r.store.membersOf(g)) followers.add(memberJson(r, u, g));
        Store.Rating mine = r.store.rating(g.id, me.id);
        boolean member = r.store.member(g.id, me.id) != null;
        return obj("GroupId", g.id, "GroupName", g.name, "GroupDescription", g.description,
                "GroupAdminName", admin == null ? "" : admin.name(), "AdminId", g.adminId, "IsFollowing", member,
                "IsAdmin", g.adminId == me.id, "IsAccepted", member ? 1 : 0, "StateId", g.stateId, "StateName", stateName(r, g),
                "FollowingCount", followers.size(), "Rating", myRating ? (mine == null ? 0 : mine.rating) : r.store.averageRating(g),
                "CreatedDate", Req.date(g.createdAt), "CoverImage", g.cover, "Group_Location", "", "Lattitude", 0,
                "Longitude", 0, "Type", g.type, "MP_MLA_Name", g.mpMlaName, "PostCount", r.store.postCount(g),
                "LoggedInUserId", me.id, "issaved", 0, "FollowersDetails", followers);
    }

    private static Map<String, Object> memberJson(Req r, User u, Group g) {
        int followers = 0, following = 0;
        for (Store.Follow f : r.store.follows) {
            if (f.followingId == u.id) followers++;
            if (f.userId == u.id) following++;
        }
        return obj("UserId", u.id, "ID", u.id, "GID", g.id, "FirstName", u.firstName, "LastName", u.lastName,
                "EmailId", u.email, "Phone", u.phone, "Designation", u.designation, "UserImage", u.image,
                "AboutMe", u.aboutMe, "CoverImage", u.cover, "IsAdmin", g.adminId == u.id, "IsActive", true,
                "LastLoginTime", Req.date(u.lastLogin), "FollowingCount", following, "MyFollowersCount", followers,
                "RoleId", 2, "Last_Number_forWeb", 0);
    }

    // ---- states and seats ----

    static Object getConstituencyList(Req r) {
        User me = r.me();
        List<Object> list = new ArrayList<>();
        for (Store.State st : r.store.states) {
            List<Object> subs = new ArrayList<>();
            boolean anyFollowed = false;
            for (Group g : r.store.groups) {
                if (g.deleted || g.stateId != st.id) continue;
                boolean followed = r.store.member(g.id, me.id) != null;
                anyFollowed |= followed;
                subs.add(obj("SubConstituencyId", g.id, "SubConstituency", g.name, "SubConstituencyDescription", g.description,
                        "Type", g.type, "IsFollowedByMe", followed, "CoverImage", g.cover, "Logo", g.cover, "MP_Name", g.mpMlaName));
            }
            list.add(obj("Id", st.id, "ConstituencyId", st.id, "Constituency", st.name, "ConstituencyDescription", st.description,
                    "CoverImage", st.image, "Logo", st.image, "MP_Name", "", "IsFollowedByMe", anyFollowed,
                    "SubConstituency", "", "SubConstituencyDescription", "", "SubConstituencyId", 0, "Type", "",
                    "lstSubConstituencyDetails", subs));
        }
        return list;
    }

    static Object getMyFollowedSubConstituency(Req r) {
        User me = r.me();
        List<Object> list = new ArrayList<>();
        for (Store.Member m : r.store.members) {
            Group g = r.store.group(m.groupId);
            if (m.userId != me.id || g == null) continue;
            list.add(obj("Id", g.id, "SubConstituencyId", g.id, "SubConstituency", g.name, "ConstituencyId", g.stateId,
                    "Constituency", stateName(r, g), "CoverImage", g.cover, "Logo", g.cover, "Type", g.type));
        }
        return list;
    }

    /** My latest group of the given seat Type, or Data null when I have joined none. */
    static Object isGroupJoined(Req r) {
        User me = r.me();
        Group found = null;
        for (Store.Member m : r.store.members) {
            Group g = r.store.group(m.groupId);
            if (m.userId == me.id && g != null && g.type.equalsIgnoreCase(r.str("Type"))) found = g;
        }
        return found == null ? null : groupJson(r, found, true);
    }

    /** Joins or leaves; a user holds one seat group of each seat Type. */
    static Object followUnfollow(Req r) {
        User me = r.me();
        Group g = group(r, "SubConstituencyId");
        if (r.store.member(g.id, me.id) != null) {
            if (g.adminId == me.id) throw fail("The group admin can not leave the group, delete it instead");
            r.store.members.removeIf(m -> m.groupId == g.id && m.userId == me.id);
            r.msg = "You left " + g.name;
        } else {
            if (isSeat(g)) {
                r.store.members.removeIf(m -> {
                    Group other = r.store.group(m.groupId);
                    return m.userId == me.id && other != null && other.type.equalsIgnoreCase(g.type);
                });
            }
            join(r, g, me);
            r.msg = "You joined " + g.name;
        }
        return obj("Id", me.id, "SubConstituencyId", g.id, "SubConstituency", g.name, "ConstituencyId", g.stateId,
                "Constituency", stateName(r, g), "Username", me.email, "AuthToken", r.str("AuthToken"));
    }

    private static void join(Req r, Group g, User u) {
        r.store.invitations.removeIf(i -> i.groupId == g.id && i.userId == u.id);
        r.store.notifications.removeIf(n -> n.kind.equals("invite") && n.groupId == g.id && n.userId == u.id);
        if (r.store.member(g.id, u.id) != null) return;
        Store.Member m = new Store.Member();
        m.groupId = g.id;
        m.userId = u.id;
        m.joinedAt = Req.now();
        r.store.members.add(m);
    }

    // ---- other groups ----

    static Object getAllOtherGroup(Req r) {
        r.me();
        List<Object> list = new ArrayList<>();
        for (Group g : r.store.groups) if (!g.deleted && !isSeat(g)) list.add(groupJson(r, g, false));
        return list;
    }

    static Object getMyJoinedCreateGroup(Req r) {
        User me = r.me();
        List<Object> created = new ArrayList<>(), joined = new ArrayList<>();
        for (Group g : r.store.groups) {
            if (g.deleted) continue;
            if (g.adminId == me.id) {
                created.add(obj("Id", g.id, "SubConstituencyId", g.id, "SubConstituency", g.name, "GroupName", g.name,
                        "GroupDescription", g.description, "CoverImage", g.cover, "Logo", g.cover, "PostCount", r.store.postCount(g),
                        "ConstituencyId", g.stateId, "Constituency", stateName(r, g), "StateName", stateName(r, g),
                        "CreatedDate", Req.date(g.createdAt), "FollowersCount", r.store.membersOf(g).size(),
                        "GroupRating", r.store.averageRating(g), "IsFollowedByMe", true, "MP_Name", g.mpMlaName, "Type", g.type,
                        "lstSubConstituencyDetails", new ArrayList<>()));
            } else if (!isSeat(g) && r.store.member(g.id, me.id) != null) {
                joined.add(groupJson(r, g, false));
            }
        }
        return obj("Username", me.email, "GroupsCreatedByMeCount", created.size(), "GroupsJoinedByMeCount", joined.size(),
                "LstGroupCreatedByMe", created, "LstGroupsJoinedByMe", joined);
    }

    static Object createGroup(Req r) {
        User me = r.me();
        if (r.str("GroupName").trim().isEmpty()) throw fail("Group name can not be blank");
        if (r.num("StateId") != 0 && r.store.state(r.num("StateId")) == null) throw fail("State not found");
        Group g = new Group();
        g.id = r.store.newId();
        g.name = r.str("GroupName").trim();
        g.description = r.str("GroupDescription");
        g.stateId = r.num("StateId");
        g.type = r.str("Type").isEmpty() ? OTHER : r.str("Type");
        g.adminId = me.id;
        g.cover = r.image(r.str("ImageBase64"), r.str("CoverImage"));
        g.createdAt = Req.now();
        r.store.groups.add(g);
        join(r, g, me);
        int invited = 0;
        for (int id : r.ints("Members")) {
            User u = r.store.user(id);
            if (u != null && u.id != me.id && r.store.invitation(g.id, u.id) == null) {
                invite(r, g, me, u);
                invited++;
            }
        }
        r.msg = "Group " + g.name + " created successfully" + (invited > 0 ? ", invitations sent to " + invited + " member(s)" : "");
        return r.msg;
    }

    private static void invite(Req r, Group g, User from, User to) {
        Store.Invitation i = new Store.Invitation();
        i.groupId = g.id;
        i.userId = to.id;
        i.invitedBy = from.id;
        i.createdAt = Req.now();
        r.store.invitations.add(i);
        notify(r, to.id, from.id, g.id, 0, "invite", from.name() + " invited you to join " + g.name);
    }

    static void notify(Req r, int userId, int fromUserId, int groupId, int postId, String kind, String message) {
        Store.Notification n = new Store.Notification();
        n.id = r.store.newId();
        n.userId = userId;
        n.fromUserId = fromUserId;
        n.groupId = groupId;
        n.postId = postId;
        n.kind = kind;
        n.message = message;
        n.createdAt = Req.now();
        r.store.notifications.add(n);
    }

    static Object updateGroup(Req r) {
        Group g = adminsGroup(r, "edit the group");
        if (r.str("GroupName").trim().isEmpty()) throw fail("Group name can not be blank");
        if (r.num("StateId") != 0 && r.store.state(r.num("StateId")) == null) throw fail("State not found");
        String cover = r.image(r.str("ImageBase64"), r.str("CoverImage"));
        g.name = r.str("GroupName").trim();
        g.description = r.str("GroupDescription");
        if (r.num("StateId") != 0) g.stateId = r.num("StateId");
        if (!cover.isEmpty()) g.cover = cover;
        r.msg = "Group updated successfully";
        return groupJson(r, g, false);
    }

    static Object deleteGroup(Req r) {
        Group g = adminsGroup(r, "delete the group");
        g.deleted = true;
        r.store.members.removeIf(m -> m.groupId == g.id);
        r.store.invitations.removeIf(i -> i.groupId == g.id);
        r.store.notifications.removeIf(n -> n.groupId == g.id);
        r.msg = "Group deleted successfully";
        return "Group deleted";
    }

    static Object removeMember(Req r) {
        Group g = adminsGroup(r, "remove members");
        int userId = r.num("UserId");
        if (r.store.member(g.id, userId) == null) throw fail("This user is not a member of the group");
        if (userId == g.adminId) throw fail("The group admin can not be removed");
        r.store.members.removeIf(m -> m.groupId == g.id && m.userId == userId);
        r.msg = "Member removed successfully";
        return "Member removed";
    }

    static Object addMember(Req r) {
        User me = r.me();
        Group g = group(r, "GroupId");
        User u = r.store.user(r.num("UserId"));
        if (u == null) throw fail("User not found");
        if (r.store.member(g.id, me.id) == null) throw fail("Only members of the group can add members");
        if (r.store.member(g.id, u.id) != null || r.store.invitation(g.id, u.id) != null) {
            throw fail("Request already sent, please wait while user accept your invitation");
        }
        invite(r, g, me, u);
        r.msg = "Invitation sent to " + u.name();
        return r.msg;
    }

    /** Accepts (IsAccepted 1) or declines (0) my pending invitation to GroupId. */
    static Object acceptReject(Req r) {
        User me = r.me();
        Group g = group(r, "GroupId");
        if (r.store.invitation(g.id, me.id) == null) throw fail("No pending invitation for this group");
        if (r.num("IsAccepted") == 1) {
            join(r, g, me);
            r.msg = "You joined " + g.name;
        } else {
            r.store.invitations.removeIf(i -> i.groupId == g.id && i.userId == me.id);
            r.store.notifications.removeIf(n -> n.kind.equals("invite") && n.groupId == g.id && n.userId == me.id);
            r.msg = "Invitation declined";
        }
        return r.msg;
    }

    static Object rate(Req r) {
        User me = r.me();
        Group g = group(r, "GroupId");
        int value = r.num("Rating");
        if (value < 1 || value > 5) throw fail("Rating must be between 1 and 5");
        Store.Rating rating = r.store.rating(g.id, me.id);
        if (rating == null) {
            rating = new Store.Rating();
            rating.groupId = g.id;
            rating.userId = me.id;
            r.store.ratings.add(rating);
        }
        rating.rating = value;
        r.msg = "Thanks for posting your rating";
        return groupJson(r, g, true);
    }

    // ---- notifications and search ----

    /** Newest first; Data null when there are none (the screen then says so). */
    static Object getNotification(Req r) {
        User me = r.me();
        List<Object> list = new ArrayList<>();
        for (Store.Notification n : r.store.notifications) {
            if (n.userId != me.id) continue;
            Group g = r.store.group(n.groupId);
            Store.Post p = r.store.post(n.postId);
            User from = r.store.user(n.fromUserId), admin = g == null ? null : r.store.user(g.adminId);
            User author = p == null ? null : r.store.user(p.userId);
            boolean abuse = n.kind.equals("abuse");
            list.add(obj("GroupId", n.groupId, "GroupName", g == null ? "" : g.name,
                    "GroupDescription", g == null ? "" : g.description, "GroupCreatedBy", admin == null ? "" : admin.name(),
                    "GroupCreatedDate", Req.date(g == null ? n.createdAt : g.createdAt),
                    "Image", p != null ? p.imageUrl : g == null ? "" : g.cover, "Message", n.message, "PostId", n.postId,
                    "PostHeading", p == null ? "" : p.heading, "PostedBy", author == null ? "" : author.name(),
                    "PostedDate", Req.date(p == null ? n.createdAt : p.createdAt), "ProfileImage", from == null ? "" : from.image,
                    "Video", p == null ? "" : p.videoUrl, "isApproved", !abuse || p != null && p.approved == 1, "isabused", abuse));
        }
        Collections.reverse(list);
        return list.isEmpty() ? null : list;
    }

    static Object getSearchName(Req r) {
        User me = r.me();
        String q = r.str("GroupOrPersonName").trim().toLowerCase();
        int groupId = r.num("GroupId");
        List<Object> list = new ArrayList<>();
        if (q.isEmpty()) return list;
        for (User u : r.store.users) {
            String name = u.name().isEmpty() ? u.email : u.name();
            if (!name.toLowerCase().contains(q) && !u.email.toLowerCase().contains(q)) continue;
            list.add(obj("Id", u.id, "Name", name, "Type", "User", "TypeName", "User", "FollowFlag", r.store.follows(me.id, u.id),
                    "IsMember", r.store.member(groupId, u.id) != null));
        }
        for (Group g : r.store.groups) {
            if (g.deleted || !g.name.toLowerCase().contains(q)) continue;
            boolean member = r.store.member(g.id, me.id) != null;
            list.add(obj("Id", g.id, "Name", g.name, "Type", "Group", "TypeName", g.type, "FollowFlag", member, "IsMember", member));
        }
        return list;
    }
}

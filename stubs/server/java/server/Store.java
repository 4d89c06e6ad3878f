// Stand-in for the app's backend server (which cannot be had), written from the app's callers:
// everything the server holds, as plain records in public lists, and the seed data it starts with.
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class Store {

    public static class User {
        public int id;
        public String email = "", password = "", firstName = "", lastName = "", phone = "", pendingPhone = "";
        public String aadhar = "", facebookId = "", twitterId = "", designation = "", address = "", aboutMe = "";
        public String image = "", cover = "";
        public boolean phoneVerified;
        public long createdAt, lastLogin;

        public String name() {
            return (firstName + " " + lastName).trim();
        }
    }

    public static class Session {
        public String token;
        public int userId;
        public long createdAt;
    }

    public static class Otp {
        public int userId, code;
        public String phone;
        public boolean used;
        public long createdAt;
    }

    public static class PasswordReset {
        public int userId;
        public String token;
        public long createdAt;
    }

    public static class State {
        public int id;
        public String name = "", description = "", image = "";
    }

    /** A group; the seat groups of the seed ("sub-constituencies") have no admin (adminId 0). */
    public static class Group {
        public int id, stateId, adminId;
        public String name = "", description = "", type = "", mpMlaName = "", cover = "";
        public boolean deleted;
        public long createdAt;
    }

    public static class Member {
        public int groupId, userId;
        public long joinedAt;
    }

    public static class Invitation {
        public int groupId, userId, invitedBy;
        public long createdAt;
    }

    public static class Rating {
        public int groupId, userId, rating;
    }

    public static class Post {
        public int id, userId, groupId;
        public String heading = "", imageUrl = "", videoUrl = "", thumbnail = "";
        public boolean anonymous, social, deleted;
        /** 0 not reviewed, 1 approved by the group's admin, 2 rejected (left out of every list). */
        public int approved;
        public long createdAt;
    }

    public static class Like {
        public int postId, userId;
        public long createdAt;
    }

    public static class Comment {
        public int id, postId, userId;
        public String text = "";
        public long createdAt;
    }

    public static class Follow {
        public int userId, followingId;
    }

    public static class Block {
        public int userId, blockedId;
    }

    public static class Hidden {
        public int userId, postId;
    }

    public static class Report {
        public int userId, postId;
        public long createdAt;
    }

    /** kind "invite" (a group invitation) or "abuse" (a post of the admin's group was reported). */
    public static class Notification {
        public int id, userId, fromUserId, groupId, postId;
        public String kind = "", message = "";
        public long createdAt;
    }

    public static class Feedback {
        public int userId;
        public String subject = "", text = "";
        public long createdAt;
    }

    public static class Faq {
        public int id;
        public String question = "", answer = "";
    }

    public final List<User> users = new ArrayList<>();
    public final List<Session> sessions = new ArrayList<>();
    public final List<Otp> otps = new ArrayList<>();
    public final List<PasswordReset> resets = new ArrayList<>();
    public final List<State> states = new ArrayList<>();
    public final List<Group> groups = new ArrayList<>();
    public final List<Member> members = new ArrayList<>();
    public final List<Invitation> invitations = new ArrayList<>();
    public final List<Rating> ratings = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<Like> likes = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Follow> follows = new ArrayList<>();
    public final List<Block> blocks = new ArrayList<>();
    public final List<Hidden> hidden = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Notification> notifications = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<Faq> faqs = new ArrayList<>();
    public final List<String> uploads = new ArrayList<>();
    public String privacyPolicy = "", aboutUs = "", termsConditions = "";
    private int lastId;

    /** Ids are unique across all records. */
    public int newId() {
        return ++lastId;
    }

    /** Forgets everything and reloads the seed file (no file: an empty world). */
    public synchronized void reset(Path seed) throws IOException {
        for (List<?> list : new List<?>[]{users, sessions, otps, resets, states, groups, members, invitations, ratings,
                posts, likes, comments, follows, blocks, hidden, reports, notifications, feedback, faqs, uploads}) {
            list.clear();
        }
        lastId = 0;
        privacyPolicy = aboutUs = termsConditions = "";
        if (seed == null || !Files.exists(seed)) return;
        Seed data = new Gson().fromJson(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8), Seed.class);
        long now = System.currentTimeMillis();
        for (Seed.SeedState ss : data.States) {
            State st = new State();
            st.id = newId();
            st.name = ss.Constituency;
            st.description = ss.ConstituencyDescription == null ? "" : ss.ConstituencyDescription;
            states.add(st);
            for (Seed.SeedGroup sg : ss.Groups) {
                Group g = new Group();
                g.id = newId();
                g.stateId = st.id;
                g.name = sg.GroupName;
                g.type = sg.Type;
                g.mpMlaName = sg.MP_MLA_Name == null ? "" : sg.MP_MLA_Name;
                g.description = sg.GroupDescription == null ? "" : sg.GroupDescription;
                g.cover = sg.CoverImage == null ? "" : sg.CoverImage;
                g.createdAt = now;
                groups.add(g);
            }
        }
        for (Seed.SeedFaq sf : data.FAQ) {
            Faq f = new Faq();
            f.id = newId();
            f.question = sf.Question;
            f.answer = sf.Answer;
            faqs.add(f);
        }
        privacyPolicy = data.PrivacyPolicy;
        aboutUs = data.AboutUs;
        termsConditions = data.TermsConditions;
    }

    /** The shape of seed.json. */
    static class Seed {
        List<SeedState> States = new ArrayList<>();
        List<SeedFaq> FAQ = new ArrayList<>();
        String PrivacyPolicy = "", AboutUs = "", TermsConditions = "";

        static class SeedState {
            String Constituency, ConstituencyDescription;
            List<SeedGroup> Groups = new ArrayList<>();
        }

        static class SeedGroup {
            String GroupName, Type, MP_MLA_Name, GroupDescription, CoverImage;
        }

        static class SeedFaq {
            String Question, Answer;
        }
    }

    // ---- look-ups ----

    public User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public User userByEmail(String email) {
        for (User u : users) if (!email.isEmpty() && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    public State state(int id) {
        for (State st : states) if (st.id == id) return st;
        return null;
    }

    public Group group(int id) {
        for (Group g : groups) if (g.id == id && !g.deleted) return g;
        return null;
    }

    public Post post(int id) {
        for (Post p : posts) if (p.id == id && !p.deleted && p.approved != 2) return p;
        return null;
    }

    public Member member(int groupId, int userId) {
        for (Member m : members) if (m.groupId == groupId && m.userId == userId) return m;
        return null;
    }

    public List<User> membersOf(Group g) {
        List<User> list = new ArrayList<>();
        for (Member m : members) if (m.groupId == g.id && user(m.userId) != null) list.add(user(m.userId));
        return list;
    }

    public Invitation invitation(int groupId, int userId) {
        for (Invitation i : invitations) if (i.groupId == groupId && i.userId == userId) return i;
        return null;
    }

    public Rating rating(int groupId, int userId) {
        for (Rating r : ratings) if (r.groupId == groupId && r.userId == userId) return r;
        return null;
    }

    public int averageRating(Group g) {
        int sum = 0, n = 0;
        for (Rating r : ratings) if (r.groupId == g.id) { sum += r.rating; n++; }
        return n == 0 ? 0 : Math.round((float) sum / n);
    }

    public boolean follows(int userId, int followingId) {
        for (Follow f : follows) if (f.userId == userId && f.followingId == followingId) return true;
        return false;
    }

    public boolean blocked(int userId, int blockedId) {
        for (Block b : blocks) if (b.userId == userId && b.blockedId == blockedId) return true;
        return false;
    }

    public boolean hiddenFor(int userId, int postId) {
        for (Hidden h : hidden) if (h.userId == userId && h.postId == postId) return true;
        return false;
    }

    public boolean liked(int postId, int userId) {
        for (Like l : likes) if (l.postId == postId && l.userId == userId) return true;
        return false;
    }

    public int postCount(Group g) {
        int n = 0;
        for (Post p : posts) if (p.groupId == g.id && !p.deleted && p.approved != 2) n++;
        return n;
    }

    public int postCountOf(User u) {
        int n = 0;
        for (Post p : posts) if (p.userId == u.id && !p.deleted && p.approved != 2) n++;
        return n;
    }
}

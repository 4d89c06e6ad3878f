// Stand-in for the app's backend server (which cannot be had), written from the app's callers:
// accounts (signup, OTP, login, passwords), people (profiles, follows, blocks) and the
// information pages (FAQ, privacy policy, feedback).
package server;

import com.google.gson.JsonElement;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import server.Store.User;

import static server.Req.fail;
import static server.Req.obj;

class Accounts {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Fills the name-to-handler table with each action this class serves; the small ones are
     * inline lambdas, and blockUser and unBlockUser share block() and differ only in its flag.
     */
    static void register(Map<String, BackendServer.Endpoint> m) {
        m.put("signup", Accounts::signup);
        m.put("login", Accounts::login);
        m.put("logout", Accounts::logout);
        m.put("verifyOtp", Accounts::verifyOtp);
        m.put("resendOtp", Accounts::resendOtp);
        m.put("forgotPassord", Accounts::forgotPassword);
        m.put("changePassord", Accounts::changePassword);
        m.put("getProfile", r -> userJson(r, r.me()));
        m.put("getFriendProfile", Accounts::getFriendProfile);
        m.put("updateProfile", Accounts::updateProfile);
        m.put("getUserList", Accounts::getUserList);
        m.put("followUnfollowUser", Accounts::followUnfollowUser);
        m.put("blockUser", r -> block(r, true));
        m.put("unBlockUser", r -> block(r, false));
        m.put("getFollowerFollowingPerson", Accounts::getFollowerFollowingPerson);
        // The result of r.me() is discarded; the call is kept so this action goes through the same
        // caller lookup as the other signed-in actions, then returns an empty object.
        m.put("getMasterData", r -> {
            r.me();
            return obj();
        });
        m.put("getFaQ", Accounts::getFaq);
        m.put("getPrivacyPolicy", Accounts::getPrivacyPolicy);
        m.put("saveFeedBack", Accounts::saveFeedback);
    }

    // ---- accounts ----

    static Object signup(Req r) {
        r.apiKey("AuthToken");
        // Username wins over EmailId: if Username is blank after trimming, EmailId is used
        // instead, and both blank gives "Email can not be blank".
        String email = r.str("Username").trim().isEmpty() ? r.str("EmailId").trim() : r.str("Username").trim();
        if (email.isEmpty()) throw fail("Email can not be blank");
        if (r.store.userByEmail(email) != null) throw fail("This email is already registered");
        // An account carrying a FacebookId or TwitterId may sign up without a password. Its stored
        // password is then empty, and login's password branch rejects an empty password, so such
        // an account can only sign in through its social id.
        boolean social = !r.str("FacebookId").isEmpty() || !r.str("TwitterId").isEmpty();
        if (r.str("password").isEmpty() && !social) throw fail("Password can not be blank");
        User u = new User();
        u.id = r.store.newId();
        u.email = email;
        u.password = r.str("password");
        u.firstName = r.str("FirstName");
        u.lastName = r.str("LastName");
        u.phone = r.str("Phone").trim();
        u.aadhar = r.str("AadharCardNumber");
        u.facebookId = r.str("FacebookId");
        u.twitterId = r.str("TwitterId");
        u.designation = r.str("Designation");
        u.address = r.str("Address");
        u.aboutMe = r.str("AboutMe");
        u.image = r.image(r.str("ImageBase64"), r.str("ImageName"));
        u.createdAt = Req.now();
        r.store.users.add(u);
        // The OTP goes to the phone given at signup, but a session token is returned at once, so
        // the caller is signed in before the phone is verified.
        issueOtp(r, u, u.phone);
        r.msg = "Registered successfully, an OTP has been sent to " + u.phone;
        return sessionJson(r, u, newSession(r, u));
    }

    static Object login(Req r) {
        r.apiKey("AuthToken");
        String password = r.str("Password"), facebookId = r.str("FacebookId"), twitterId = r.str("TwitterId");
        User u = null;
        // The social branch runs only when Password is empty and at least one social id is given.
        // The loop does not stop at the first match, so if several users share an id the last one
        // in the store's order wins.
        if (password.isEmpty() && (!facebookId.isEmpty() || !twitterId.isEmpty())) {
            for (User x : r.store.users) {
                if (!facebookId.isEmpty() && facebookId.equals(x.facebookId) || !twitterId.isEmpty() && twitterId.equals(x.twitterId)) u = x;
            }
            if (u == null) throw fail("Invalid user");
        } else {
            u = r.store.userByEmail(r.str("Username").trim());
            // An empty password is refused even when the stored one is empty, so passwordless
            // social accounts cannot match here.
            if (u == null || password.isEmpty() || !password.equals(u.password)) throw fail("Invalid username or password");
        }
        r.msg = "Login successful";
        return sessionJson(r, u, newSession(r, u));
    }

    static Object logout(Req r) {
        r.me();
        String token = r.str("AuthToken");
        // Only the session with the token sent is removed; other sessions of the same user stay
        // valid.
        r.store.sessions.removeIf(ss -> ss.token.equals(token));
        r.msg = "Logged out successfully";
        return null;
    }

    static Object verifyOtp(Req r) {
        r.apiKey("AuthToken");
        User u = r.store.userByEmail(r.str("Username").trim());
        if (u == null) throw fail("Invalid user");
        Store.Otp last = lastOtp(r, u);
        // Only the latest OTP issued to the user is checked. An older unused code fails once a
        // newer one exists, and a code can be used once, because it is marked used.
        if (last == null || last.used || last.code != r.num("OTP")) throw fail("Invalid OTP");
        last.used = true;
        // A code issued for a phone change carries the new number, and verifying it moves that
        // number into phone and clears pendingPhone.
        if (!last.phone.isEmpty()) u.phone = last.phone;
        u.pendingPhone = "";
        u.phoneVerified = true;
        r.msg = "Mobile number verified successfully";
        return sessionJson(r, u, newSession(r, u));
    }

    static Object resendOtp(Req r) {
        r.apiKey("APIKey");
        User u = r.store.userByEmail(r.str("Username").trim());
        if (u == null) throw fail("Invalid user");
        String phone = r.str("Phone").trim();
        // With no Phone given, a change still awaiting its code takes precedence. With
        // pendingPhone "98..." and phone "97...", the new code goes to "98...".
        if (phone.isEmpty()) phone = u.pendingPhone.isEmpty() ? u.phone : u.pendingPhone;
        issueOtp(r, u, phone);
        r.msg = "OTP has been sent to " + phone;
        return "OTP sent";
    }

    static Object forgotPassword(Req r) {
        r.apiKey("APIKey");
        User u = r.store.userByEmail(r.str("Username").trim());
        if (u == null) throw fail("This email is not registered");
        Store.PasswordReset reset = new Store.PasswordReset();
        reset.userId = u.id;
        reset.token = UUID.randomUUID().toString();
        reset.createdAt = Req.now();
        r.store.resets.add(reset);
        // The reset token is only printed to standard output and stored; no link is sent, though
        // the message says so.
        System.out.println("Password reset for " + u.email + ": " + reset.token);
        r.msg = "A password reset link has been sent to " + u.email;
        return obj("Username", u.email, "APIKey", "");
    }

    static Object changePassword(Req r) {
        User u = r.me();
        // The password in the body must equal the stored one exactly. A passwordless social
        // account therefore matches an empty OldPassword.
        if (!r.str("OldPassword").equals(u.password)) throw fail("Old password is incorrect");
        if (r.str("NewPassword").isEmpty()) throw fail("New password can not be blank");
        u.password = r.str("NewPassword");
        r.msg = "Password changed successfully";
        // The caller's current AuthToken is echoed back; no new session is made, so existing
        // tokens stay valid after the change.
        return obj("Username", u.email, "AuthToken", r.str("AuthToken"), "LoggedInUserId", u.id,
                "OldPassword", "", "NewPassword", "");
    }

    static void issueOtp(Req r, User u, String phone) {
        Store.Otp otp = new Store.Otp();
        otp.userId = u.id;
        // nextInt(9000) gives 0 to 8999, so every code has four digits, 1000 to 9999; an 0 draw
        // gives 1000.
        otp.code = 1000 + RANDOM.nextInt(9000);
        otp.phone = phone;
        otp.createdAt = Req.now();
        r.store.otps.add(otp);
        System.out.println("OTP for " + u.email + " (phone " + phone + "): " + otp.code);
    }

    private static Store.Otp lastOtp(Req r, User u) {
        Store.Otp last = null;
        // The loop keeps overwriting, so the result is the last matching OTP in the store's order,
        // or null if the user has none.
        for (Store.Otp o : r.store.otps) if (o.userId == u.id) last = o;
        return last;
    }

    private static String newSession(Req r, User u) {
        Store.Session ss = new Store.Session();
        // A random UUID with its four hyphens removed leaves a 32-character hex token.
        ss.token = UUID.randomUUID().toString().replace("-", "");
        ss.userId = u.id;
        // Making a session is also what updates lastLogin, so signup, login and verifyOtp all
        // count as a login.
        ss.createdAt = u.lastLogin = Req.now();
        r.store.sessions.add(ss);
        return ss.token;
    }

    /** The answer of login, signup, verifyOtp and updateProfile. */
    static Map<String, Object> sessionJson(Req r, User u, String token) {
        // Password fields are always sent back empty, and RoleId, role details and IsActive are
        // fixed values, not read from the user.
        return obj("AuthToken", token, "Username", u.email, "UserId", u.id, "password", "",
                "ClientIPAddress", "", "ClientMachineName", "", "UserDetails", obj(
                        "UserId", u.id, "ID", u.id, "UserName", u.email, "EmailId", u.email, "Phone", u.phone,
                        "FirstName", u.firstName, "LastName", u.lastName, "Designation", u.designation,
                        "UserImage", u.image, "CoverImage", u.cover, "AboutMe", u.aboutMe, "Address", u.address,
                        "AadharCardNumber", u.aadhar, "FacebookId", u.facebookId, "TwitterId", u.twitterId,
                        "GoogleId", "", "RoleId", 2, "RoleDetails", obj("RoleId", 2, "Role", "User", "RoleDescription", "App user"),
                        "IsActive", true, "LastLoginTime", Req.date(u.lastLogin), "PasswordModificationDate", "",
                        "ClientIPAddress", "", "ClientMachineName", "", "Password", "", "lstuserdetails", new ArrayList<>()));
    }

    // ---- people ----

    /** A person as getProfile, getFriendProfile and the user lists show them to the caller. */
    static Map<String, Object> userJson(Req r, User u) {
        User me = r.me();
        // Both counts come from one pass over follows: an edge whose followingId is u is a
        // follower of u, one whose userId is u is someone u follows. With edges 1→2 and 3→2, user
        // 2 has 2 followers and 0 following.
        int followers = 0, following = 0;
        for (Store.Follow f : r.store.follows) {
            if (f.followingId == u.id) followers++;
            if (f.userId == u.id) following++;
        }
        return obj("UserId", u.id, "Username", u.email, "EmailId", u.email, "FirstName", u.firstName,
                "LastName", u.lastName, "Phone", u.phone, "AadharCardNumber", u.aadhar, "Designation", u.designation,
                "Address", u.address, "AboutMe", u.aboutMe, "UserImage", u.image, "User_CoverImage", u.cover,
                "FacebookId", u.facebookId, "TwitterId", u.twitterId, "Followers_Count", followers,
                "Following_Count", following, "Post_Count", r.store.postCountOf(u),
                "IsFollowing", r.store.follows(me.id, u.id), "IsBlockedByMe", r.store.blocked(me.id, u.id));
    }

    private static User person(Req r, String key) {
        // The id is read as a number from the given body key, and a missing user stops the request
        // with "User not found".
        User u = r.store.user(r.num(key));
        if (u == null) throw fail("User not found");
        return u;
    }

    static Object getFriendProfile(Req r) {
        r.me();
        return userJson(r, person(r, "FriendId"));
    }

    static Object updateProfile(Req r) {
        User u = r.me();
        String email = r.str("EmailId").trim();
        // The email check runs before any field is changed, so a taken email leaves the whole
        // profile untouched.
        if (!email.isEmpty() && !email.equalsIgnoreCase(u.email) && r.store.userByEmail(email) != null) {
            throw fail("This email is already registered");
        }
        String image = r.image(r.str("ImageBase64"), r.str("ImageName"));
        String cover = r.image(r.str("CoverImageBase64"), r.str("CoverImageName"));
        if (!email.isEmpty()) u.email = email;
        // A field changes only when its key is present and not JSON null, so leaving a key out
        // keeps the old value while an empty string clears it.
        if (present(r, "FirstName")) u.firstName = r.str("FirstName");
        if (present(r, "LastName")) u.lastName = r.str("LastName");
        if (present(r, "AadharCardNumber")) u.aadhar = r.str("AadharCardNumber");
        if (present(r, "Designation")) u.designation = r.str("Designation");
        if (present(r, "Address")) u.address = r.str("Address");
        if (present(r, "AboutMe")) u.aboutMe = r.str("AboutMe");
        // A newly uploaded image wins over the UserImage path in the body; with neither, the
        // stored image is kept.
        if (!image.isEmpty() || !r.str("UserImage").isEmpty()) u.image = image.isEmpty() ? r.str("UserImage") : image;
        if (!cover.isEmpty() || !r.str("User_CoverImage").isEmpty()) u.cover = cover.isEmpty() ? r.str("User_CoverImage") : cover;
        String phone = r.str("Phone").trim();
        // A new phone number is not applied here: it waits in pendingPhone until verifyOtp accepts
        // the code sent to it.
        if (!phone.isEmpty() && !phone.equals(u.phone)) {
            u.pendingPhone = phone;
            issueOtp(r, u, phone);
            r.msg = "Profile updated, an OTP has been sent to " + phone;
        } else {
            r.msg = "Profile updated successfully";
        }
        // The caller's token is returned as it is, with the same shape as signup and login.
        return sessionJson(r, u, r.str("AuthToken"));
    }

    private static boolean present(Req r, String key) {
        JsonElement e = r.body.get(key);
        return e != null && !e.isJsonNull();
    }

    static Object getUserList(Req r) {
        User me = r.me();
        List<Object> list = new ArrayList<>();
        // Every user but the caller is listed, blocked ones included, each with counts computed
        // anew.
        for (User u : r.store.users) if (u.id != me.id) list.add(userJson(r, u));
        return list;
    }

    static Object followUnfollowUser(Req r) {
        User me = r.me();
        User u = person(r, "Following_PersonId");
        if (u.id == me.id) throw fail("You can not follow yourself");
        // The same action toggles: an existing follow edge is removed, otherwise one is added, so
        // repeating the call undoes it.
        if (r.store.follows(me.id, u.id)) {
            r.store.follows.removeIf(f -> f.userId == me.id && f.followingId == u.id);
            r.msg = "You unfollowed " + u.name();
        } else {
            Store.Follow f = new Store.Follow();
            f.userId = me.id;
            f.followingId = u.id;
            r.store.follows.add(f);
            r.msg = "You are following " + u.name();
        }
        return obj("Username", me.email, "Following_PersonId", u.id, "AuthToken", r.str("AuthToken"));
    }

    static Object block(Req r, boolean block) {
        User me = r.me();
        User u = person(r, "BlockedPersonId");
        if (u.id == me.id) throw fail("You can not block yourself");
        // Any existing block edge is removed first, so blocking twice never makes duplicates.
        // Unblocking someone who was not blocked still succeeds.
        r.store.blocks.removeIf(b -> b.userId == me.id && b.blockedId == u.id);
        if (block) {
            Store.Block b = new Store.Block();
            b.userId = me.id;
            b.blockedId = u.id;
            r.store.blocks.add(b);
        }
        r.msg = (block ? "Blocked " : "Unblocked ") + u.name();
        return true;
    }

    /** IsFollowers true: whom PersonId follows; false: who follows PersonId (as the app's tabs ask). */
    static Object getFollowerFollowingPerson(Req r) {
        r.me();
        User person = person(r, "PersonId");
        boolean following = r.bool("IsFollowers");
        List<Object> list = new ArrayList<>();
        for (Store.Follow f : r.store.follows) {
            // With IsFollowers true, an edge from PersonId is taken and its followingId listed.
            // With edges 5→7 and 5→9, PersonId 5 gives users 7 and 9. With false, edges into
            // PersonId are taken and their userId listed. Ids whose user is gone are skipped.
            User u = r.store.user(following ? f.followingId : f.userId);
            if ((following ? f.userId : f.followingId) == person.id && u != null) list.add(userJson(r, u));
        }
        return list;
    }

    // ---- information pages ----

    static Object getFaq(Req r) {
        r.me();
        List<Object> list = new ArrayList<>();
        for (Store.Faq f : r.store.faqs) {
            // The creator fields are fixed blanks and zero, not read from the FAQ entry.
            list.add(obj("QuestionId", f.id, "Question", f.question, "Answer", f.answer, "Creator_UserId", 0,
                    "Creator_FirstName", "", "Creator_LastName", "", "Creator_Email", "", "Creator_Image", "",
                    "Creator_Designation", ""));
        }
        return list;
    }

    static Object getPrivacyPolicy(Req r) {
        // This page needs only the API key, not a signed-in session, and echoes back the Username
        // it was sent.
        r.apiKey("APIKey");
        return obj("PrivacyPolicy", r.store.privacyPolicy, "AboutUs", r.store.aboutUs, "TermsConditions", r.store.termsConditions,
                "Username", r.str("Username"));
    }

    static Object saveFeedback(Req r) {
        User me = r.me();
        // Feedback that is only whitespace is refused, but accepted text is stored untrimmed.
        if (r.str("Feedback").trim().isEmpty()) throw fail("Please write your feedback");
        Store.Feedback f = new Store.Feedback();
        f.userId = me.id;
        f.subject = r.str("Subject");
        f.text = r.str("Feedback");
        f.createdAt = Req.now();
        r.store.feedback.add(f);
        r.msg = "Thank you for your feedback";
        return "Feedback saved";
    }
}

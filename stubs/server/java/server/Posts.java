// Stand-in for the app's backend server (which cannot be had), written from the app's callers:
// posts and their feeds, likes, comments, hiding, abuse reports and their review, video upload.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Store.Group;
import server.Store.Post;
import server.Store.User;

import static server.Req.fail;
import static server.Req.obj;

class Posts {

    static void register(Map<String, BackendServer.Endpoint> m) {
        m.put("addPost", Posts::addPost);
        m.put("getAllPost", Posts::getAllPost);
        m.put("getPostOfPerson", Posts::getPostOfPerson);
        m.put("searchPost", Posts::searchPost);
        m.put("GetPostById_Other", r -> postJson(r, post(r), 1));
        m.put("likeUnlikePost", Posts::likeUnlike);
        m.put("addComment", Posts::addComment);
        m.put("deleteComment", Posts::deleteComment);
        m.put("hidePost", Posts::hidePost);
        m.put("setAbusePost", Posts::setAbusePost);
        m.put("ignorePost", Posts::ignorePost);
        m.put("deletePost", Posts::deletePost);
        m.put("approvePost", r -> review(r, 1));
        m.put("rejectPost", r -> review(r, 2));
        m.put("updateVideo", Posts::updateVideo);
    }

    private static Post post(Req r) {
        r.me();
        Post p = r.store.post(r.num("PostId"));
        if (p == null) throw fail("Post not found");
        return p;
    }

    /** Not hidden by me and not by someone I blocked (deleted and rejected posts are gone already). */
    private static boolean visible(Req r, Post p) {
        User me = r.me();
        return r.store.post(p.id) != null && !r.store.hiddenFor(me.id, p.id) && !r.store.blocked(me.id, p.userId);
    }

    /** Newest first, StartNumber skipped, RecordCount taken; Row_Number counts from 1 over the whole list. */
    private static List<Object> postList(Req r, List<Post> posts) {
        posts.sort((a, b) -> Integer.compare(b.id, a.id));
        int start = Math.max(0, r.num("StartNumber"));
        List<Object> list = new ArrayList<>();
        for (Post p : Req.page(posts, start, r.num("RecordCount"))) list.add(postJson(r, p, start + list.size() + 1));
        return list;
    }

    static Map<String, Object> postJson(Req r, Post p, int row) {
        User me = r.me();
        User author = r.store.user(p.userId);
        Group g = r.store.group(p.groupId);
        boolean hideAuthor = p.anonymous && p.userId != me.id;
        List<Object> comments = new ArrayList<>(), likers = new ArrayList<>();
        for (Store.Comment c : r.store.comments) {
            if (c.postId != p.id) continue;
            User u = r.store.user(c.userId);
            comments.add(obj("Comment", c.text, "PostId", p.id, "Comment_CreatorId", c.userId, "CommentId", c.id,
                    "Comment_Creator_Name", u == null ? "" : u.name(), "Comment_Creator_ImageURL", u == null ? "" : u.image,
                    "CommentDate", Req.date(c.createdAt), "CommentDateString", ""));
        }
        for (Store.Like l : r.store.likes) {
            User u = r.store.user(l.userId);
            if (l.postId != p.id || u == null) continue;
            likers.add(obj("LikedBy", u.id, "PostId", p.id, "FirstName", u.firstName, "UserName", u.email,
                    "UserImage", u.image, "post_LikedDate", Req.date(l.createdAt)));
        }
        int reports = 0;
        for (Store.Report rep : r.store.reports) if (rep.postId == p.id) reports++;
        int authorId = hideAuthor || author == null ? 0 : author.id;
        return obj("ViewType", 0, "Row_Number", row, "PostId", p.id, "UserId", authorId, "Heading", p.heading,
                "ImageURL", p.imageUrl, "VideoURL", p.videoUrl, "video_thumbnail", p.thumbnail, "video_thumbnailURL", p.thumbnail,
                "Post_CreatedDate", Req.date(p.createdAt), "PostedDateString", "",
                "PersonName", p.anonymous ? "Anonymous" : author == null ? "" : author.name(),
                "PersonImage", p.anonymous || author == null ? "" : author.image,
                "PersonEmailId", hideAuthor || author == null ? "" : author.email,
                "SubConst_Id", p.groupId, "SubConst_Name", g == null ? "" : g.name,
                "IsLikeByMe", r.store.liked(p.id, me.id), "LikeCount", likers.size(), "DisLikeCount", 0,
                "PostCreatedBy", authorId, "CommentId", 0, "IsApproved", p.approved, "AbuseCount", reports,
                "Post_creator_IsFollowingMe", !hideAuthor && r.store.follows(p.userId, me.id), "Post_creator_LastActivity", 0,
                "lstComment", comments, "LstLikedBy", likers);
    }

    // ---- feeds ----

    /** SubConst_Id > 0: that group's posts; else IsSocial: social posts; else mine, those I follow and my groups'. */
    static Object getAllPost(Req r) {
        User me = r.me();
        int groupId = r.num("SubConst_Id");
        boolean social = r.bool("IsSocial");
        List<Post> list = new ArrayList<>();
        for (Post p : r.store.posts) {
            if (!visible(r, p)) continue;
            boolean take = groupId > 0 ? p.groupId == groupId
                    : social ? p.social
                    : p.userId == me.id || !p.anonymous && r.store.follows(me.id, p.userId)
                    || p.groupId > 0 && r.store.member(p.groupId, me.id) != null;
            if (take) list.add(p);
        }
        return postList(r, list);
    }

    static Object getPostOfPerson(Req r) {
        User me = r.me();
        User person = r.store.user(r.num("PersonId"));
        if (person == null) throw fail("User not found");
        List<Post> list = new ArrayList<>();
        for (Post p : r.store.posts) {
            if (visible(r, p) && p.userId == person.id && (!p.anonymous || person.id == me.id)) list.add(p);
        }
        return postList(r, list);
    }

    /** Posts whose group or (not anonymous) author name holds the text. */
    static Object searchPost(Req r) {
        r.me();
        String q = r.str("GroupOrPersonName").trim().toLowerCase();
        List<Post> list = new ArrayList<>();
        for (Post p : r.store.posts) {
            if (q.isEmpty() || !visible(r, p)) continue;
            Group g = r.store.group(p.groupId);
            User author = r.store.user(p.userId);
            if (g != null && g.name.toLowerCase().contains(q)
                    || !p.anonymous && author != null && author.name().toLowerCase().contains(q)) list.add(p);
        }
        return postList(r, list);
    }

    // ---- writing ----

    /** PostId 0 makes a new post; any other id edits that post of its author. */
    static Object addPost(Req r) {
        User me = r.me();
        Post p = null;
        if (r.num("PostId") != 0) {
            p = post(r);
            if (p.userId != me.id) throw fail("You can only edit your own posts");
        }
        int groupId = r.num("SubConst_Id");
        if (groupId != 0 && r.store.group(groupId) == null) throw fail("Group not found");
        String heading = r.str("Heading"), video = r.str("VideoURL");
        boolean hasImage = !r.str("ImageBase64").trim().isEmpty() || !r.str("ImageURL").trim().isEmpty();
        if (heading.trim().isEmpty() && !hasImage && video.trim().isEmpty()) throw fail("Post can not be empty");
        String image = r.image(r.str("ImageBase64"), r.str("ImageName"));
        String thumbnail = r.image(r.str("video_thumbnailBase64"), r.str("video_thumbnailName"));
        if (p == null) {
            p = new Post();
            p.id = r.store.newId();
            p.userId = me.id;
            p.createdAt = Req.now();
            r.store.posts.add(p);
            r.msg = "Post added successfully";
        } else {
            r.msg = "Post updated successfully";
        }
        p.groupId = groupId;
        p.heading = heading;
        p.imageUrl = image.isEmpty() ? r.str("ImageURL") : image;
        p.videoUrl = video;
        if (!thumbnail.isEmpty() || video.isEmpty()) p.thumbnail = thumbnail;
        p.anonymous = r.bool("IsAnonymous");
        p.social = r.bool("IsSocial");
        return obj("PostId", p.id, "SubConst_Id", p.groupId, "Heading", p.heading, "ImageURL", p.imageUrl,
                "VideoURL", p.videoUrl, "ImageName", r.str("ImageName"), "ImageBase64", "",
                "AuthToken", r.str("AuthToken"), "Username", me.email);
    }

    /** Multipart: "title", "description" and one file, which is stored; Data is its URL. */
    static Object updateVideo(Req r) {
        if (r.str("file").isEmpty()) throw fail("No video file");
        r.msg = "Video uploaded successfully";
        return r.str("file");
    }

    static Object likeUnlike(Req r) {
        User me = r.me();
        Post p = post(r);
        if (r.store.liked(p.id, me.id)) {
            r.store.likes.removeIf(l -> l.postId == p.id && l.userId == me.id);
            r.msg = "Post unliked";
        } else {
            Store.Like l = new Store.Like();
            l.postId = p.id;
            l.userId = me.id;
            l.createdAt = Req.now();
            r.store.likes.add(l);
            r.msg = "Post liked";
        }
        return obj("PostId", p.id, "SubConst_Id", p.groupId, "LoggedInUserId", me.id, "Username", me.email,
                "AuthToken", r.str("AuthToken"));
    }

    /** CommentId 0 adds a comment; any other id edits that comment of its author. */
    static Object addComment(Req r) {
        User me = r.me();
        if (r.str("Comment").trim().isEmpty()) throw fail("Comment can not be empty");
        Post p = post(r);
        Store.Comment c = null;
        if (r.num("CommentId") != 0) {
            for (Store.Comment x : r.store.comments) if (x.id == r.num("CommentId") && x.postId == p.id) c = x;
            if (c == null) throw fail("Comment not found");
            if (c.userId != me.id) throw fail("You can only edit your own comments");
        } else {
            c = new Store.Comment();
            c.id = r.store.newId();
            c.postId = p.id;
            c.userId = me.id;
            c.createdAt = Req.now();
            r.store.comments.add(c);
        }
        c.text = r.str("Comment");
        r.msg = "Comment saved";
        return obj("CommentId", c.id, "PostId", p.id, "Comment", c.text, "Username", me.email, "AuthToken", r.str("AuthToken"));
    }

    /** By the comment's author or the post's author. */
    static Object deleteComment(Req r) {
        User me = r.me();
        Store.Comment c = null;
        for (Store.Comment x : r.store.comments) if (x.id == r.num("CommentId")) c = x;
        if (c == null) throw fail("Comment not found");
        Post p = r.store.post(c.postId);
        if (c.userId != me.id && (p == null || p.userId != me.id)) throw fail("You can not delete this comment");
        r.store.comments.remove(c);
        r.msg = "Comment deleted";
        return true;
    }

    static Object hidePost(Req r) {
        User me = r.me();
        Post p = post(r);
        if (!r.store.hiddenFor(me.id, p.id)) {
            Store.Hidden h = new Store.Hidden();
            h.userId = me.id;
            h.postId = p.id;
            r.store.hidden.add(h);
        }
        r.msg = "Post hidden";
        return true;
    }

    /** Once per user; the admin of the post's group is notified. */
    static Object setAbusePost(Req r) {
        User me = r.me();
        Post p = post(r);
        for (Store.Report rep : r.store.reports) {
            if (rep.postId == p.id && rep.userId == me.id) throw fail("You have already reported this post");
        }
        Store.Report rep = new Store.Report();
        rep.userId = me.id;
        rep.postId = p.id;
        rep.createdAt = Req.now();
        r.store.reports.add(rep);
        Group g = r.store.group(p.groupId);
        if (g != null && g.adminId != 0 && g.adminId != me.id) {
            Groups.notify(r, g.adminId, me.id, g.id, p.id, "abuse", me.name() + " reported a post in " + g.name + " as abusive");
        }
        r.msg = "Post reported";
        return obj("PostId", p.id, "SubConst_Id", p.groupId, "LoggedInUserId", me.id, "IsAnonymous", p.anonymous,
                "StartNumber", 0, "RecordCount", 0, "Username", me.email, "AuthToken", r.str("AuthToken"));
    }

    /** Dismisses my report notifications about the post; the post stays. */
    static Object ignorePost(Req r) {
        User me = r.me();
        Post p = post(r);
        if (!r.store.notifications.removeIf(n -> n.userId == me.id && n.postId == p.id && n.kind.equals("abuse"))) {
            throw fail("No report to ignore for this post");
        }
        r.msg = "The report has been ignored";
        return "Post ignored";
    }

    /** By its author or the admin of its group. */
    static Object deletePost(Req r) {
        User me = r.me();
        Post p = post(r);
        Group g = r.store.group(p.groupId);
        if (p.userId != me.id && (g == null || g.adminId != me.id)) throw fail("You can not delete this post");
        p.deleted = true;
        r.store.notifications.removeIf(n -> n.postId == p.id);
        r.msg = "Post deleted successfully";
        return "Post deleted";
    }

    /** The group's admin approves (1: it stays) or rejects (2: it leaves every list) a reported post. */
    static Object review(Req r, int verdict) {
        User me = r.me();
        Post p = post(r);
        Group g = r.store.group(p.groupId);
        if (g == null || g.adminId != me.id) throw fail("Only the group admin can review this post");
        p.approved = verdict;
        r.store.notifications.removeIf(n -> n.postId == p.id && (verdict == 2 || n.userId == me.id));
        r.msg = verdict == 1 ? "Post approved" : "Post rejected";
        return r.msg;
    }
}

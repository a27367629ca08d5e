/*
 * Maps profile tokens, read from the ProfileRoutes state, to one gamer per profile, and indexes
 * gamers by their current access token. Every route except login and refresh answers 401 unless
 * the Authorization header carries such a token. Progress is never stored. Instead, progressOf
 * rebuilds a copy of the seed skill on each call from the gamer's right answers per lap. A lap is
 * won once its right answers reach minAnswer. The first lap not won, counted across all levels, is
 * active, and later ones are locked. answer records an attempt, adds a right answer to the active
 * lap's set, recomputes the progress, and stamps the time the lap was first won, which rewards
 * filters by duration. refresh replaces both tokens and removes the old access token from the
 * index.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the gamification service under the config's gamification apiDomain (/gamification)
 * and apiDomainV2 (/gamification/v2): gamer login and token refresh (#126, #137), skills (#127),
 * the next question of a skill's active lap (#128), answers judged against the right option (#129),
 * progress (#130) and rewards (#131, #135). Seed: questions.json; profile tokens: ProfileRoutes.
 * Laps, levels, stickers and trophies are computed from the answers each gamer has given.
 * Status: 10 locked, 20 active, 30 won.
 */
public final class GameRoutes {

    static final String LOGIN_PATH = "/gamification/gamer/login";
    static final String REFRESH_PATH = "/gamification/gamer/refreshToken";
    static final String SKILLS_PATH = "/gamification/gameHistory/learn";
    static final String PROGRESS_PATH = "/gamification/gameHistory/progress";
    static final String REWARDS_PATH = "/gamification/gameHistory/rewards";
    static final String REWARD_DETAILS_PATH = "/gamification/gameHistory/rewardDetails";
    static final String NEXT_QUESTION_PATH = "/gamification/v2/question/next";
    static final String ANSWER_PATH = "/gamification/v2/gameHistory";

    private static final int LOCKED = 10;
    private static final int ACTIVE = 20;
    private static final int WON = 30;

    /** One answer given: when, to which lap, and whether it was right. */
    private static final class Attempt {
        final long at;
        final String skillId;
        final String lapId;
        final boolean right;

        Attempt(long at, String skillId, String lapId, boolean right) {
            this.at = at;
            this.skillId = skillId;
            this.lapId = lapId;
            this.right = right;
        }
    }

    /** A gamer: one per profile token; holds the answers that all progress is computed from. */
    private static final class Gamer {
        final String id = UUID.randomUUID().toString();
        String token = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        /** lap id to the questions answered right in it */
        final Map<String, Set<String>> rightInLap = new HashMap<>();
        /** lap id to when it was won */
        final Map<String, Long> wonAt = new LinkedHashMap<>();
        final List<Attempt> attempts = new ArrayList<>();
    }

    private final Store store;
    private final JsonArray skills;
    private final Map<String, Gamer> gamersByProfile = new HashMap<>();
    private final Map<String, Gamer> gamersByToken = new HashMap<>();

    GameRoutes(Store store) {
        this.store = store;
        this.skills = store.seed("questions").getAsJsonObject().getAsJsonArray("skills");
    }

    /**
     * #126: body {profileToken}, one that a profile create or switch handed out (else 427, on which
     * the app refreshes the profile token); the same profile always gets the same gamer.
     */
    BackendServer.Reply login(Request request) {
        JsonObject body = parseObject(request.body);
        String profileToken = body == null ? null : text(body, "profileToken");
        String profileId = profileToken == null ? null
                : store.area("profiles", ProfileRoutes.State::new).profileTokens.get(profileToken);
        if (profileId == null) {
            return BackendServer.Reply.error(427, "gamer/invalid-profile-token", "Unknown profile token");
        }
        Gamer gamer = gamersByProfile.get(profileId);
        if (gamer == null) {
            gamer = new Gamer();
            gamersByProfile.put(profileId, gamer);
            gamersByToken.put(gamer.token, gamer);
        }
        return BackendServer.Reply.ok(loginData(gamer));
    }

    /** #137: body {gamerId}, header Authorization = that gamer's refresh token; new token pair. */
    BackendServer.Reply refresh(Request request) {
        JsonObject body = parseObject(request.body);
        String gamerId = body == null ? null : text(body, "gamerId");
        String refreshToken = request.header("Authorization");
        for (Gamer gamer : gamersByProfile.values()) {
            if (gamer.id.equals(gamerId) && gamer.refreshToken.equals(refreshToken)) {
                gamersByToken.remove(gamer.token);
                gamer.token = UUID.randomUUID().toString();
                gamer.refreshToken = UUID.randomUUID().toString();
                gamersByToken.put(gamer.token, gamer);
                return BackendServer.Reply.ok(loginData(gamer));
            }
        }
        return BackendServer.Reply.error(401, "gamer/invalid-refresh-token", "Unknown gamer or refresh token");
    }

    /** #127: every skill with the gamer's levels and laps. */
    BackendServer.Reply skills(Request request) {
        Gamer gamer = gamer(request);
        if (gamer == null) {
            return unauthorized();
        }
        JsonArray data = new JsonArray();
        for (JsonElement skill : skills) {
            data.add(progressOf(gamer, skill.getAsJsonObject()));
        }
        return ok(data);
    }

    /** #130: ?skillId= ; the skill with its levels (trophies) and laps (stickers). */
    BackendServer.Reply progress(Request request) {
        Gamer gamer = gamer(request);
        if (gamer == null) {
            return unauthorized();
        }
        JsonObject skill = skill(request.query.get("skillId"));
        if (skill == null) {
            return noSkill(request.query.get("skillId"));
        }
        return ok(progressOf(gamer, skill));
    }

    /**
     * #128: ?skillId= ; the first question of the active level not yet answered right in the active lap.
     * Without a skillId (the player's quiz after an episode): of the first skill the gamer has not cleared.
     */
    BackendServer.Reply nextQuestion(Request request) {
        Gamer gamer = gamer(request);
        if (gamer == null) {
            return unauthorized();
        }
        JsonObject skill = skill(request.query.get("skillId"));
        for (int i = 0; skill == null && request.query.get("skillId") == null && i < skills.size(); i++) {
            JsonObject each = skills.get(i).getAsJsonObject();
            if (activeLevel(progressOf(gamer, each)) != null || i == skills.size() - 1) {
                skill = each;
            }
        }
        if (skill == null) {
            return noSkill(request.query.get("skillId"));
        }
        JsonObject progress = progressOf(gamer, skill);
        JsonObject data = new JsonObject();
        JsonObject level = activeLevel(progress);
        data.addProperty("isSkillCleared", level == null);
        if (level != null) {
            JsonObject lap = activeLap(level);
            data.add("activeLevel", level);
            data.add("activeLap", lap);
            JsonArray question = new JsonArray();
            Set<String> right = rightIn(gamer, lap);
            for (JsonElement each : skill.getAsJsonArray("questions")) {
                JsonObject q = each.getAsJsonObject();
                if (text(level, "_id").equals(text(q, "level")) && !right.contains(text(q, "_id"))) {
                    JsonObject served = q.deepCopy();
                    served.addProperty("skill", text(skill, "skillId"));
                    question.add(served);
                    break;
                }
            }
            data.add("question", question);
        }
        return ok(data);
    }

    /**
     * #129: body {skillId, question, answer[], type}. The answer is right when it equals the
     * question's answer; a right answer counts towards the active lap (once per question). The
     * reply carries the lap answered in (and the lap before it), its level and the trophies.
     */
    BackendServer.Reply answer(Request request) {
        Gamer gamer = gamer(request);
        if (gamer == null) {
            return unauthorized();
        }
        JsonObject body = parseObject(request.body);
        if (body == null || !body.has("answer") || !body.get("answer").isJsonArray()
                || body.getAsJsonArray("answer").size() == 0) {
            return BackendServer.Reply.error(400, "answer/invalid", "skillId, question and a non-empty answer are required");
        }
        JsonObject skill = skill(text(body, "skillId"));
        if (skill == null) {
            return noSkill(text(body, "skillId"));
        }
        JsonObject question = null;
        for (JsonElement each : skill.getAsJsonArray("questions")) {
            if (each.getAsJsonObject().get("_id").getAsString().equals(text(body, "question"))) {
                question = each.getAsJsonObject();
            }
        }
        if (question == null) {
            return BackendServer.Reply.error(404, "question/not-found", "No question " + text(body, "question") + " in this skill");
        }
        JsonObject before = progressOf(gamer, skill);
        JsonObject level = activeLevel(before);
        if (level == null) {
            return BackendServer.Reply.error(409, "skill/cleared", "This skill is already cleared");
        }
        if (!text(level, "_id").equals(text(question, "level"))) {
            return BackendServer.Reply.error(409, "question/not-active", "The question is not of the active level");
        }
        String lapId = text(activeLap(level), "_id");
        boolean right = question.getAsJsonArray("answer").equals(body.getAsJsonArray("answer"));
        gamer.attempts.add(new Attempt(System.currentTimeMillis(), text(skill, "skillId"), lapId, right));
        if (right) {
            gamer.rightInLap.computeIfAbsent(lapId, id -> new LinkedHashSet<>()).add(text(question, "_id"));
        }

        JsonObject after = progressOf(gamer, skill);
        JsonArray laps = new JsonArray();
        JsonObject answeredLevel = null;
        JsonObject previousLap = null;
        for (JsonElement eachLevel : after.getAsJsonArray("levels")) {
            for (JsonElement eachLap : eachLevel.getAsJsonObject().getAsJsonArray("laps")) {
                JsonObject lap = eachLap.getAsJsonObject();
                if (lapId.equals(text(lap, "_id"))) {
                    answeredLevel = eachLevel.getAsJsonObject();
                    if (lap.get("status").getAsInt() == WON && !gamer.wonAt.containsKey(lapId)) {
                        gamer.wonAt.put(lapId, System.currentTimeMillis());
                    }
                    laps.add(lap);
                    if (previousLap != null) {
                        laps.add(previousLap);
                    }
                }
                previousLap = lap;
            }
        }
        JsonObject data = new JsonObject();
        data.add("activeLevel", answeredLevel);
        data.add("activeLap", laps);
        data.add("isSkillCleared", after.get("isSkillCleared"));
        data.add("trophy", skill.get("trophy").deepCopy());
        data.addProperty("isCorrect", right);
        return ok(data);
    }

    /**
     * #131: optional ?duration= (days). The stickers won and, per skill, the answers given in
     * that time (all time without it).
     */
    BackendServer.Reply rewards(Request request) {
        Gamer gamer = gamer(request);
        if (gamer == null) {
            return unauthorized();
        }
        long since = 0;
        String duration = request.query.get("duration");
        if (duration != null) {
            try {
                since = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(Long.parseLong(duration));
            } catch (NumberFormatException e) {
                return BackendServer.Reply.error(400, "rewards/invalid-duration", "duration must be a number of days");
            }
        }
        JsonArray rewards = new JsonArray();
        JsonArray statistics = new JsonArray();
        int totalAttempted = 0;
        for (JsonElement each : skills) {
            JsonObject skill = each.getAsJsonObject();
            JsonObject progress = progressOf(gamer, skill);
            int earned = 0;
            for (JsonElement level : progress.getAsJsonArray("levels")) {
                for (JsonElement lap : level.getAsJsonObject().getAsJsonArray("laps")) {
                    Long won = gamer.wonAt.get(text(lap.getAsJsonObject(), "_id"));
                    if (won != null && won >= since) {
                        rewards.add(lap);
                        earned++;
                    }
                }
            }
            int attempted = 0;
            int answered = 0;
            for (Attempt attempt : gamer.attempts) {
                if (attempt.skillId.equals(text(skill, "skillId")) && attempt.at >= since) {
                    attempted++;
                    answered += attempt.right ? 1 : 0;
                }
            }
            totalAttempted += attempted;
            JsonObject statistic = new JsonObject();
            statistic.add("skill", progress);
            statistic.addProperty("earnedStickerCount", earned);
            statistic.addProperty("answerCount", answered);
            statistic.addProperty("attemptCount", attempted);
            JsonObject level = activeLevel(progress);
            statistic.addProperty("level", level == null ? "" : text(level, "name"));
            statistics.add(statistic);
        }
        JsonObject data = new JsonObject();
        data.add("rewards", rewards);
        data.add("statistics", statistics);
        data.addProperty("totalAttempted", totalAttempted);
        return ok(data);
    }

    /** #135: per skill, all its stickers (won or locked), the counts and the last level won. */
    BackendServer.Reply rewardDetails(Request request) {
        Gamer gamer = gamer(request);
        if (gamer == null) {
            return unauthorized();
        }
        JsonArray data = new JsonArray();
        for (JsonElement each : skills) {
            JsonObject progress = progressOf(gamer, each.getAsJsonObject());
            JsonArray rewards = new JsonArray();
            JsonObject completedLevel = null;
            int earned = 0;
            for (JsonElement eachLevel : progress.getAsJsonArray("levels")) {
                JsonObject level = eachLevel.getAsJsonObject();
                for (JsonElement lap : level.getAsJsonArray("laps")) {
                    rewards.add(lap);
                    earned += lap.getAsJsonObject().get("status").getAsInt() == WON ? 1 : 0;
                }
                if (level.get("status").getAsInt() == WON) {
                    completedLevel = new JsonObject();
                    completedLevel.addProperty("_id", text(level, "_id"));
                    completedLevel.addProperty("levelId", text(level, "_id"));
                    completedLevel.add("status", level.get("status"));
                    completedLevel.addProperty("refCode", text(level, "refCode"));
                    completedLevel.add("laps", level.get("laps"));
                    completedLevel.addProperty("ageGroup", text(level, "ageGroup"));
                }
            }
            JsonObject item = new JsonObject();
            item.add("skill", progress);
            item.addProperty("totalSticker", rewards.size());
            item.addProperty("earnedStickerCount", earned);
            item.add("completedLevel", completedLevel);
            item.add("levels", progress.get("levels"));
            item.add("rewards", rewards);
            item.add("isSkillCleared", progress.get("isSkillCleared"));
            data.add(item);
        }
        return ok(data);
    }

    /** For tests only (no HTTP route): this gamer token stops being accepted, as when it expires. */
    public void expireToken(String token) {
        gamersByToken.remove(token);
    }

    /** The skill as the gamer stands in it: statuses and right-answer counts of levels and laps. */
    private JsonObject progressOf(Gamer gamer, JsonObject seedSkill) {
        JsonObject skill = seedSkill.deepCopy();
        skill.remove("questions");
        boolean activeFound = false;
        for (JsonElement eachLevel : skill.getAsJsonArray("levels")) {
            JsonObject level = eachLevel.getAsJsonObject();
            boolean levelWon = true;
            int questions = 0;
            for (JsonElement q : seedSkill.getAsJsonArray("questions")) {
                questions += text(level, "_id").equals(text(q.getAsJsonObject(), "level")) ? 1 : 0;
            }
            level.addProperty("totalNumQues", questions);
            int minAnswer = 0;
            for (JsonElement eachLap : level.getAsJsonArray("laps")) {
                JsonObject lap = eachLap.getAsJsonObject();
                int need = lap.get("minAnswer").getAsInt();
                int right = Math.min(need, rightIn(gamer, lap).size());
                minAnswer += need;
                int status;
                if (right >= need) {
                    status = WON;
                } else if (!activeFound) {
                    status = ACTIVE;
                    activeFound = true;
                } else {
                    status = LOCKED;
                }
                levelWon &= status == WON;
                lap.addProperty("answerCount", right);
                lap.addProperty("status", status);
                lap.addProperty("skillId", text(skill, "skillId"));
                lap.addProperty("skillName", text(skill, "name"));
                lap.addProperty("bgColor", text(skill, "bgColor"));
            }
            level.addProperty("minAnswer", minAnswer);
            level.addProperty("status", levelWon ? WON : (activeFound && hasLap(level, ACTIVE) ? ACTIVE : LOCKED));
        }
        skill.addProperty("isSkillCleared", !activeFound);
        for (JsonElement eachLevel : skill.getAsJsonArray("levels")) {
            for (JsonElement lap : eachLevel.getAsJsonObject().getAsJsonArray("laps")) {
                lap.getAsJsonObject().addProperty("isSkillCleared", !activeFound);
            }
        }
        return skill;
    }

    private static boolean hasLap(JsonObject level, int status) {
        for (JsonElement lap : level.getAsJsonArray("laps")) {
            if (lap.getAsJsonObject().get("status").getAsInt() == status) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject activeLevel(JsonObject progress) {
        for (JsonElement level : progress.getAsJsonArray("levels")) {
            if (level.getAsJsonObject().get("status").getAsInt() == ACTIVE) {
                return level.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject activeLap(JsonObject level) {
        for (JsonElement lap : level.getAsJsonArray("laps")) {
            if (lap.getAsJsonObject().get("status").getAsInt() == ACTIVE) {
                return lap.getAsJsonObject();
            }
        }
        return null;
    }

    private static Set<String> rightIn(Gamer gamer, JsonObject lap) {
        Set<String> right = gamer.rightInLap.get(text(lap, "_id"));
        return right == null ? new LinkedHashSet<>() : right;
    }

    private JsonObject skill(String skillId) {
        for (JsonElement skill : skills) {
            if (skill.getAsJsonObject().get("skillId").getAsString().equals(skillId)) {
                return skill.getAsJsonObject();
            }
        }
        return null;
    }

    /** The gamer whose token the Authorization header carries, or null. */
    private Gamer gamer(Request request) {
        String token = request.header("Authorization");
        return token == null ? null : gamersByToken.get(token);
    }

    private static JsonObject loginData(Gamer gamer) {
        JsonObject data = new JsonObject();
        data.addProperty("_id", gamer.id);
        data.addProperty("token", gamer.token);
        data.addProperty("refreshToken", gamer.refreshToken);
        data.addProperty("__v", 0);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    private static BackendServer.Reply ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        return BackendServer.Reply.ok(body);
    }

    private static BackendServer.Reply unauthorized() {
        return BackendServer.Reply.error(401, "gamer/unauthorized", "A valid gamer token is required");
    }

    private static BackendServer.Reply noSkill(String skillId) {
        return BackendServer.Reply.error(404, "skill/not-found", "No skill " + skillId);
    }

    private static JsonObject parseObject(String body) {
        try {
            JsonElement parsed = JsonParser.parseString(body);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || !value.isJsonPrimitive() || value.getAsString().isEmpty() ? null : value.getAsString();
    }
}

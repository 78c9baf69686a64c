/*
 * Stand-in for the English-lessons website that the app reads (the real site is out of reach
 * here). A small HTTP server on loopback, JDK only, that serves from a lessons data file, read
 * again on each request: the lesson list, each lesson page with its quiz, the results page for
 * posted answers, and the teachers' avatars. Its markup is written from the app's parsers.
 *
 * Start: java stubs/site/LessonsSite.java [port, 8931] [data file, stubs/site/lessons.txt]
 */
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class LessonsSite {
    public static final Path DEFAULT_DATA = Path.of("stubs/site/lessons.txt");
    private static final String[] LEVEL_NAMES = {"", "1-beginner", "2-intermediate", "3-advanced"};

    static final class Option {
        int id;
        String text;
        boolean correct;
    }

    static final class Question {
        int id;
        String text;
        String explanation = "";
        List<Option> options = new ArrayList<>();
    }

    static final class Lesson {
        String slug, title, teacherName, avatar, video, description = "";
        int teacherId, quizId = -1;
        List<String> levels = new ArrayList<>(), topics = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
    }

    /** Each request as "METHOD path", in the order they came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final Path data;

    private LessonsSite(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static LessonsSite start(int port, Path data) throws IOException {
        return new LessonsSite(port, data);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8931;
        Path data = args.length > 1 ? Path.of(args[1]) : DEFAULT_DATA;
        start(port, data);
        System.out.println("Lessons site on http://127.0.0.1:" + port + "/ from " + data);
    }

    static List<Lesson> read(Path file) throws IOException {
        List<Lesson> lessons = new ArrayList<>();
        Lesson lesson = null;
        Question question = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] kv = line.split(" ", 2);
            String value = kv.length > 1 ? kv[1].trim() : "";
            switch (kv[0]) {
                case "lesson":
                    lesson = new Lesson();
                    lesson.slug = value;
                    lessons.add(lesson);
                    break;
                case "title": lesson.title = value; break;
                case "teacher":
                    String[] t = value.split(" ", 3);
                    lesson.teacherId = Integer.parseInt(t[0]);
                    lesson.avatar = t[1];
                    lesson.teacherName = t[2];
                    break;
                case "levels": lesson.levels = List.of(value.split(" ")); break;
                case "topics": lesson.topics = List.of(value.split(", ")); break;
                case "video": lesson.video = value; break;
                case "description": lesson.description = value; break;
                case "quiz": lesson.quizId = Integer.parseInt(value); break;
                case "question":
                    String[] q = value.split(" ", 2);
                    question = new Question();
                    question.id = Integer.parseInt(q[0]);
                    question.text = q[1];
                    lesson.questions.add(question);
                    break;
                case "option":
                    String[] o = value.split(" ", 2);
                    Option option = new Option();
                    option.id = Integer.parseInt(o[0]);
                    option.correct = o[1].endsWith(" *");
                    option.text = option.correct ? o[1].substring(0, o[1].length() - 2) : o[1];
                    question.options.add(option);
                    break;
                case "explanation": question.explanation = value; break;
                default: throw new IOException("unknown line in " + file + ": " + line);
            }
        }
        return lessons;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requests.add(method + " " + path);
        try {
            List<Lesson> lessons = read(data);
            String domain = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (path.equals("/lessons/")) {
                send(exchange, "text/html; charset=UTF-8", html(listPage(lessons, domain)));
                return;
            }
            if (path.startsWith("/avatar/")) {
                send(exchange, "image/png", avatar(path.substring("/avatar/".length())));
                return;
            }
            for (Lesson lesson : lessons) {
                if (path.equals("/" + lesson.slug)) {
                    String page = method.equals("POST")
                            ? resultsPage(lesson, form(exchange))
                            : lessonPage(lesson);
                    send(exchange, "text/html; charset=UTF-8", html(page));
                    return;
                }
            }
            exchange.sendResponseHeaders(404, -1);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] html(String page) {
        return page.getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    /** Newest first; the script's result_count is the number of lessons listed. */
    static String listPage(List<Lesson> lessons, String domain) {
        StringBuilder page = new StringBuilder("<html><head><title>Lessons</title></head><body>\n"
                + "<div class=\"lessons\">\n");
        for (int i = lessons.size() - 1; i >= 0; i--) {
            Lesson lesson = lessons.get(i);
            page.append("<div class=\"lesson\"><a href='").append(domain).append(lesson.slug)
                    .append("/'><img src=\"").append(domain).append("avatar/").append(lesson.avatar)
                    .append("?s=40\" class=\"avatar user-").append(lesson.teacherId)
                    .append("-avatar\" alt=\"Photo of teacher ").append(escape(lesson.teacherName))
                    .append("\" /></a><span class=\"title\">").append(escape(lesson.title))
                    .append("</span>");
            for (String level : lesson.levels) {
                page.append("<span class=\"item\">").append(LEVEL_NAMES[Integer.parseInt(level)])
                        .append("</span>");
            }
            for (String topic : lesson.topics) {
                page.append("<span class=\"item\">&nbsp;").append(escape(topic)).append("</span>");
            }
            page.append("</div>\n");
        }
        return page.append("</div>\n<script>var result_count = ").append(lessons.size())
                .append(";</script></body></html>\n").toString();
    }

    static String lessonPage(Lesson lesson) {
        StringBuilder page = new StringBuilder("<html><body>\n<h1>").append(escape(lesson.title))
                .append("</h1>\n<iframe src=\"https://www.youtube.com/embed/").append(lesson.video)
                .append("\"></iframe>\n<div class=\"featured_description\"><span>")
                .append(escape(lesson.description)).append("</span></div>\n");
        if (lesson.quizId != -1) {
            page.append("<div class='quiz-area'>\n<form id='quiz_").append(lesson.quizId).append("'>\n");
            for (Question question : lesson.questions) {
                page.append("<div class='question'><div class='content'>").append(escape(question.text))
                        .append("</div><input type='hidden' name='question_id[]' value='")
                        .append(question.id).append("' />");
                for (Option option : question.options) {
                    page.append("<label><input type='radio' name='answer-").append(question.id)
                            .append("' id='answer-id=").append(option.id).append("' /><span>")
                            .append(escape(option.text)).append("</span>");
                    page.append(option == question.options.get(question.options.size() - 1)
                            ? "</label></div>\n" : "</label>");
                }
            }
            page.append("<input type='submit' name='action' value='Finish Quiz' />\n</form></div>\n");
        }
        return page.append("</body></html>\n").toString();
    }

    /**
     * For each question whose id was posted in question_id[], in question-id order: the options,
     * the correct and the posted one marked.
     */
    static String resultsPage(Lesson lesson, Map<String, String> form) {
        StringBuilder page = new StringBuilder("<html><body>\n<div id=\"quiz_body\">\n");
        List<String> posted = List.of(form.getOrDefault("question_id[]", "").split(","));
        List<Question> questions = new ArrayList<>(lesson.questions);
        questions.removeIf(question -> !posted.contains(String.valueOf(question.id)));
        questions.sort((a, b) -> Integer.compare(a.id, b.id));
        for (Question question : questions) {
            String given = form.get("answer-" + question.id);
            page.append("<div class='show-question'><div class='content'>").append(escape(question.text))
                    .append("</div><ul>");
            for (Option option : question.options) {
                String marks = (option.correct ? " correct-answer" : "")
                        + (String.valueOf(option.id).equals(given) ? " user-answer" : "");
                page.append("<li class='answer").append(marks).append("'>").append(escape(option.text))
                        .append("</li>");
            }
            page.append("</ul><p class='explanation'>").append(escape(question.explanation))
                    .append("</p></div>\n");
        }
        return page.append("</div>\n<script>var finished = true;</script>\n</body></html>\n").toString();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                String name = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
                String value = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                if (name.endsWith("]") && name.contains("[")) {
                    // as a PHP site reads a form: "name[]" and "name[n]" make one list, in the
                    // order they came, kept here as "name[]" with its values joined by commas
                    form.merge(name.substring(0, name.indexOf('[')) + "[]", value, (a, b) -> a + "," + b);
                } else {
                    form.put(name, value);
                }
            }
        }
        return form;
    }

    /** A small solid-colour PNG, its colour made from the hash. */
    static byte[] avatar(String hash) throws IOException {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(hash.hashCode() & 0xFFFFFF));
        graphics.fillRect(0, 0, 40, 40);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}

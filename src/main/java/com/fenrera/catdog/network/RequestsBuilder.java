package com.fenrera.catdog.network;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.fenrera.catdog.models.QuizGivenAnswers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Factory class for constructing various requests.
 */
public class RequestsBuilder {
    /**
     * Returns a new StringRequest object.
     *
     * @param url URL to be loaded
     * @param responseListener response listener instance
     * @param errorListener error listener instance
     * @return new StringRequest object
     */
    public StringRequest getStringRequest(String url, Response.Listener<String> responseListener,
                                   Response.ErrorListener errorListener) {
        return new StringRequest(Request.Method.GET, url, responseListener, errorListener);
    }

    public StringRequest postStringRequest(String url, Response.Listener<String> responseListener,
                                           Response.ErrorListener errorListener,
                                           final int quizId, final QuizGivenAnswers givenAnswers) {
        // Volley calls getParams when it builds the POST body, so givenAnswers is read when the
        // request is sent, not when it is created.
        return new StringRequest(Request.Method.POST, url, responseListener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new LinkedHashMap<>();
                // The two arrays are read in parallel: answers[i] belongs to questions[i], so
                // answers must be at least as long as questions. Each question id gets its own
                // index in the question_id list, so the ids are all sent, in question order.
                int[] questions = givenAnswers.getQuestionIds();
                int[] answers = givenAnswers.getAnswerIds();
                for (int i = 0; i < questions.length; i++) {
                    params.put("question_id[" + i + "]", String.valueOf(questions[i]));
                    params.put("answer-" + questions[i], String.valueOf(answers[i]));
                }
                params.put("action", "Finish+Quiz");
                params.put("quiz_id", String.valueOf(quizId));
                return params;
            }
        };
    }

    /**
     * Returns a new ImageRequest object.
     *
     * @param url URL to be loaded
     * @param responseListener response listener instance
     * @param errorListener error listener instance
     * @return new ImageRequest object
     */
    public ImageRequest imageRequest(String url, Response.Listener<Bitmap> responseListener,
                               Response.ErrorListener errorListener) {
        // With zero width and height limits, Volley keeps the decoded bitmap at its natural size.
        return new ImageRequest(url, responseListener, 0, 0, ImageView.ScaleType.CENTER,
                Bitmap.Config.ARGB_8888, errorListener);
    }
}

/*
 * Holds the index of a question's correct answer together with its explanation, and compares such
 * pairs by value so that equal pairs match and hash alike.
 */
package com.fenrera.catdog.models;

public class CorrectAnswer {

    private int correctAnswer;
    private String explanation;

    public CorrectAnswer(int correct, String explanation) {
        this.correctAnswer = correct;
        this.explanation = explanation;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public String getExplanation() {
        return explanation;
    }

    @Override
    public boolean equals(Object obj) {
        // isAssignableFrom accepts any subclass instance, so a ParsedAnswer with the same two
        // values compares equal to a CorrectAnswer.
        if (obj == null || !CorrectAnswer.class.isAssignableFrom(obj.getClass())) {
            return false;
        }
        final CorrectAnswer other = (CorrectAnswer) obj;
        return (this.explanation == null ? other.explanation == null : this.explanation.equals(other.explanation))
                && this.correctAnswer == other.correctAnswer;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals uses: for a null explanation and answer 2, the
        // hash is (3*53+0)*53+2 = 8429.
        int hash = 3;
        hash = 53 * hash + (this.explanation != null ? this.explanation.hashCode() : 0);
        hash = 53 * hash + this.correctAnswer;
        return hash;
    }
}

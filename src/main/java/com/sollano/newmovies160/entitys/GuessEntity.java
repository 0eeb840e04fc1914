package com.sollano.newmovies160.entitys;

/** One level of the guess game: its question, the answer, and for the listening mode the raw sound to play. */
public class GuessEntity {
    /**
     * Filled by Gson from guess.json, so there are no setters.
     */
    private String question;
    private String answer;
    /**
     * Null when the level has no sound; DianYinActivity then shows no play button.
     */
    private String sound;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getSound() {
        return sound;
    }
}

package com.dradaria.classroom.Test;

/**
 * A question of a test's leaderboard.
 */
public class TestQuestion {
}

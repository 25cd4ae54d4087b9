/*
 * Extends BaseView with calls that give a view its story list, per-story durations, count, colours
 * and background, and that start, resume or destroy playback.
 */
package app.stories.fullscreen;

import app.base2.BaseView;

import java.util.List;

public interface StoriesView extends BaseView {

    void setStoriesDuration(List list);

    void setBackground(int background, Integer radius);

    void setStoriesCount(int storiesCount);

    void setProgressColor(Integer color, Integer resource);

    void destroyStories();

    void startStoriesFrom(int from);

    void startStories();

    void showStories(List list);

    void resumeStory();
}

package app.related;

/**
 * What a related-feed error handler reports for; RelatedFeedController is the one.
 */
public interface RelatedController {
}

package ro.lorrerio.hotnewsro.datamodel;

/**
 * One comment: the title carries the author, the content is the text. Stored as JSON.
 */
public class Comment extends ABaseContent {
}

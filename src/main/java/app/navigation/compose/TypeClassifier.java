/*
 * Combines naming, annotation and classifier roles in one type and adds no members.
 */
package app.navigation.compose;

public interface TypeClassifier extends Named, Annotated, Classifier {
}

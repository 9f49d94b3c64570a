// Stand-in for the Firebase Functions context provider dependency (renamed app.util3.ComponentDependency).
package app.util3;

public final class ComponentDependency {
}

// Stand-in for a kotlin Function0 lazy initializer (renamed).
package app.functions;

public class Initializer {
}

// Stand-in for the B4A runtime's B4AClass: what every class module is.
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	boolean IsInitialized();

	/** The base of a class module: ba is set by its _initialize (innerInitialize). */
	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;

		public BA getBA() {
			return ba;
		}

		public boolean IsInitialized() {
			return ba != null;
		}
	}
}

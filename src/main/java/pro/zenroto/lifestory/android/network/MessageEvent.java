/*
 * Models real-time chat events: each subclass reports its kind through getType, while the shared
 * fields below carry the details.
 */
package pro.zenroto.lifestory.android.network;

public abstract class MessageEvent {
	public abstract Type getType();

	public static class Typing extends MessageEvent {
		@Override
		public Type getType() {
			return Type.typing;
		}
	}

	public static class Read extends MessageEvent {
		public Read(String chat) {
			this.chat = chat;
		}

		public Read() {

		}

		@Override
		public Type getType() {
			return Type.read;
		}
	}

	public static class Deleted extends MessageEvent {
		public Deleted(String id) {
			this.id = id;
		}

		@Override
		public Type getType() {
			return Type.deleted;
		}
	}

    public enum Type {
        deleted, read, typing, replace
}
	/**
	 * Shared by all subclasses; Read fills chat and Deleted fills id through their constructors,
	 * and Typing sets none of them.
	 */
	public String id;
	public String user;
	public String chat;
	public Message message;

}

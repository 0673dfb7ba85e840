/*
 * Generic holders for two, three or four values in public mutable fields, with value-based equals
 * and hashCode.
 */
package com.renrovo.divaandroidlib.utils;

public class Tuple {
	public static class Tuple2<K, V> {
		public K first;
		public V second;
		
		public Tuple2(K first, V second) {
			this.first = first;
			this.second = second;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			// Any subclass passes this check, so a Tuple3 with equal first and second counts as
			// equal here.
			if (!(o instanceof Tuple2)) return false;

			Tuple2 tuple2 = (Tuple2) o;

			if (first != null ? !first.equals(tuple2.first) : tuple2.first != null) return false;
			return second == null ? tuple2.second == null : second.equals(tuple2.second);

		}

		@Override
		public int hashCode() {
			// Nulls hash as 0; e.g. both null gives 31 × 0 + 0 = 0.
			int result = first != null ? first.hashCode() : 0;
			result = 31 * result + (second != null ? second.hashCode() : 0);
			return result;
		}
	}

	public static class Tuple3<K, V, Y> extends Tuple2<K, V> {
		public Y third;
		public Tuple3(K first, V second, Y third) {
			super(first, second);
			this.third = third;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof Tuple3)) return false;
			if (!super.equals(o)) return false;

			Tuple3 tuple3 = (Tuple3) o;

			return third != null ? third.equals(tuple3.third) : tuple3.third == null;

		}

		@Override
		public int hashCode() {
			int result = super.hashCode();
			result = 31 * result + (third != null ? third.hashCode() : 0);
			return result;
		}
	}

	/**
	 * Inherits equals and hashCode from Tuple3, so fourth does not take part in them.
	 */
	public static class Tuple4<K, V, Y, T> extends Tuple3<K, V, Y> {
		public T fourth;

		public Tuple4(K first, V second, Y third, T fourth) {
			super(first, second, third);
			this.fourth = fourth;
		}
	}

}

// Stand-in for the rewards SDK (not in the tree): a service call; it completes at once with its result.
package com.beltetor.sdk.comm;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class Operation extends FutureTask<Result> {

	Operation(final Result result) {
		super(new Callable<Result>() {
			@Override
			public Result call() {
				return result;
			}
		});
		run();
	}
}

package Main;

final class SlideRefreshTask implements Runnable {

		private final CarouselForm slide;
		
		SlideRefreshTask( CarouselForm slide ){
			this.slide = slide;
		}
		
		/**
		 * Runs CarouselForm.animateForward on the thread that executes this task.
		 */
		public final void run() {

			CarouselForm.animateForward(slide);
		}

	}

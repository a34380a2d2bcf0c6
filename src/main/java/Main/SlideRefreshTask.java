package Main;

final class SlideRefreshTask implements Runnable {

		private final CarouselForm slide;
		
		SlideRefreshTask( CarouselForm slide ){
			this.slide = slide;
		}
		
		/**
		 * Runs CarouselForm.runSlideForward on the thread that executes this task.
		 */
		public final void run() {

			CarouselForm.runSlideForward(slide);
		}

	}

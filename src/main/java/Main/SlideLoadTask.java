package Main;

final class SlideLoadTask implements Runnable {

	private final CarouselForm slide;
	
	SlideLoadTask(CarouselForm slide){
		this.slide = slide;
	}
	
	/**
	 * Runs CarouselForm.animateBackward on the thread that executes this task.
	 */
	public final void run() {

		CarouselForm.animateBackward(slide);
	}
}

/*
 * Converts a catalog tree of Category, Section and Page objects to and from UTF-8 XML.
 * writeCatalog emits nested CATALOG, CATEGORY and GAME elements. readCatalog skips tokens up to
 * the CATALOG start tag and hands the reader to readCatalogBody. That calls readCategory for each
 * CATEGORY, which calls readGame for each GAME. All readers share one XmlReader, so each helper
 * consumes tokens through its own closing tag before returning. A node missing required child text
 * comes back null, and its parent drops it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Vector;

// типы лексем: 8 — конец документа, 16 — закрывающий тег, 64 — открывающий тег, 128 — текст
public final class CatalogXml
{
	
	/**
	 * Writes UTF-8 XML in the element layout the read methods expect. Values are written as the
	 * getters return them, and only GAME_LINK goes through TextCodec.reorder. Returns null on
	 * IOException.
	 */
	public static byte[] writeCatalog(Category aCatalog)
	{
		byte[] ret = null;
		ByteArrayOutputStream out = null;
		OutputStreamWriter writer = null;
		try {
			out = new ByteArrayOutputStream();
			writer = new OutputStreamWriter(out, "UTF-8");
			// The declaration names utf-8 to match the writer's charset, so readCatalog's UTF-8
			// InputStreamReader decodes the same bytes.
			writer.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			writer.write(XmlTags.open("CATALOG"));
			writer.write(XmlTags.open("CATALOG_ID"));
			writer.write(aCatalog.getValue());
			writer.write(XmlTags.close("CATALOG_ID"));
			writer.write(XmlTags.open("CATALOG_DATE"));
			// A null note still yields an empty CATALOG_DATE element. On reading, the token after
			// its start tag is the closing tag, not text, so the date stays null.
			if (aCatalog.getNote() != null)
				writer.write(aCatalog.getNote());
			writer.write(XmlTags.close("CATALOG_DATE"));
			writer.write(XmlTags.open("CATALOG_RUNNING_TEXT"));
			writer.write(aCatalog.getTitle());
			writer.write(XmlTags.close("CATALOG_RUNNING_TEXT"));
			writer.write(XmlTags.open("CATALOG_URL_PREFIX"));
			writer.write(aCatalog.getKey());
			writer.write(XmlTags.close("CATALOG_URL_PREFIX"));
			writer.write(XmlTags.open("CATALOG_CATEGORIES_LIST"));
			for (int i = 0; i < aCatalog.getItems().length; i++)
			{
				Section cat = aCatalog.getItems()[i];
				writer.write(XmlTags.open("CATEGORY"));
				writer.write(XmlTags.open("CATEGORY_NAME"));
				writer.write(cat.getTitle());
				writer.write(XmlTags.close("CATEGORY_NAME"));
				writer.write(XmlTags.open("CATEGORY_IMAGE_URL"));
				writer.write(cat.getImageUrl());
				writer.write(XmlTags.close("CATEGORY_IMAGE_URL"));
				// индекс
				writer.write(XmlTags.open("CATEGORY_IMAGE_INDEX"));
				// The index is written as decimal text and parsed back with Integer.parseInt, e.g.
				// 3 becomes "3" and then 3 again.
				writer.write(String.valueOf(cat.getImageIndex()));
				writer.write(XmlTags.close("CATEGORY_IMAGE_INDEX"));
				writer.write(XmlTags.open("CATEGORY_GAMES_LIST"));
				for (int j = 0; j < cat.getPages().length; j++)
				{
					writer.write(XmlTags.open("GAME"));
					Page game = cat.getPages()[j];
					writer.write(XmlTags.open("GAME_NAME"));
					writer.write(game.getTitle());
					writer.write(XmlTags.close("GAME_NAME"));
					writer.write(XmlTags.open("GAME_DESCRIPTION"));
					writer.write(game.getDescription());
					writer.write(XmlTags.close("GAME_DESCRIPTION"));
					writer.write(XmlTags.open("GAME_IMAGE_URL"));
					writer.write(game.getImageUrl());
					writer.write(XmlTags.close("GAME_IMAGE_URL"));
					// индекс
					writer.write(XmlTags.open("GAME_IMAGE_INDEX"));
					writer.write(String.valueOf(game.getImageIndex()));
					writer.write(XmlTags.close("GAME_IMAGE_INDEX"));
					
					writer.write(XmlTags.open("GAME_LINK"));
					writer.write(TextCodec.reorder(game.getUrl()));
					writer.write(XmlTags.close("GAME_LINK"));
					writer.write(XmlTags.open("GAME_PRICE"));
					writer.write(game.getPrice());
					writer.write(XmlTags.close("GAME_PRICE"));
					writer.write(XmlTags.close("GAME"));					
				}
				writer.write(XmlTags.close("CATEGORY_GAMES_LIST"));
				writer.write(XmlTags.close("CATEGORY"));
			}		
			writer.write(XmlTags.close("CATALOG_CATEGORIES_LIST"));
			writer.write(XmlTags.close("CATALOG"));
			// Flush pushes characters still buffered in the encoder into out; without it
			// toByteArray could miss the end of the document.
			writer.flush();

			ret = out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Closing the writer also closes out, and the second close does nothing harmful on a
			// ByteArrayOutputStream. Failures here are ignored because ret is already set.
			try {
				if (writer != null)
					writer.close();
			} catch (Exception e) {
			}
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
		}
		return ret;
	}

	/**
	 * Parses an in-memory document with checkStop false, so no text is passed through
	 * TextCodec.reorder. Any exception is printed and gives null.
	 */
	public static Category parseCatalog(byte[] aXml, ProgressBar progress)
	{
		Category ret = null;
		InputStream in = null;
		try {
			in = new ByteArrayInputStream(aXml);
			ret = readCatalog(in, progress, false);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		return ret;
	}


	/**
	 * Adds 10 to progress, then returns what readCatalogBody builds from the first CATALOG
	 * element. If the document ends without one, it adds another 10 and returns null. Any
	 * exception also gives null. checkStop decides whether names and descriptions go through
	 * TextCodec.reorder.
	 */
	public static Category readCatalog(InputStream in, ProgressBar progress, boolean checkStop)
	{
		try {
			XmlReader src = new XmlReader(new InputStreamReader(in, "UTF-8"));
			XmlToken token = null;
			
			progress.setProgress(progress.getProgress() + 10);

			while (true) {
				token = src.nextToken();
				int type = token.getType();
				if (type == 8) break;
				
				// The null check keeps tokens that carry no name from failing the equals call.
				String value = token.getName();
				if ((type == 64) && (value != null) && value.equals("CATALOG"))
					return readCatalogBody(src, checkStop);
			}

			progress.setProgress(progress.getProgress() + 10);
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Reads CATALOG's children in any order until its closing tag, ignoring unknown tags. A scalar
	 * field is set only when the token after its start tag is text, so an empty element leaves it
	 * null. Returns null if the title, URL prefix, id or a non-empty category list is missing; the
	 * date is optional.
	 */
	private static Category readCatalogBody(XmlReader src, boolean checkStop) throws IOException
	{
		Category ret = null;
		String name = null;
		String link = null;
		String catalogId = null;
		String catalogDate = null;
		
		Vector categories = null;

		XmlToken token = null;
		while (true) {
			token = src.nextToken();
			int type = token.getType();
			if (type != 8) {
				String value = token.getName();
				if ((type == 64) && value.equals("CATALOG_RUNNING_TEXT")) {
					token = src.nextToken();
					if (token.getType() == 128)
					{
						name = token.getText();
						if (checkStop)
							name = TextCodec.reorder(name);
					}
				} else if ((type == 64) && value.equals("CATALOG_URL_PREFIX")) {
					token = src.nextToken();
					if (token.getType() == 128)
						link = token.getText();
				} else if ((type == 64) && value.equals("CATALOG_CATEGORIES_LIST")) {
					// readCategory consumes each CATEGORY through its closing tag, so only
					// list-level tokens reach this loop. Categories that come back null are
					// dropped.
					Vector temp = new Vector();
					while (true) {
						token = src.nextToken();
						type = token.getType();
						if (type == 8) break;
						value = token.getName();
						if ((type == 16) && value.equals("CATALOG_CATEGORIES_LIST")) 
							break;
							
						if ((type == 64) && value.equals("CATEGORY")) 
						{
							Section cat = readCategory(src, checkStop);
							if (cat != null)
								temp.addElement(cat);
						}
					}
					categories = temp;
				} else if ((type == 64) && value.equals("CATALOG_ID")) {
					token = src.nextToken();
					if (token.getType() == 128)
						catalogId = token.getText();
				} else if ((type == 64) && value.equals("CATALOG_DATE")){
					token = src.nextToken();
					if (token.getType() == 128)
						catalogDate = token.getText();
				} else if ((type == 16) && value.equals("CATALOG")) {
					break;
				}
			}
			else				
			{						
			    // Hitting end of document before the CATALOG closing tag discards everything read
			    // so far.
			    return null;
			}
  		}
		
		// Example: two CATEGORY elements, one without a name, give one category and a Category
		// with one item. If both fail, size is 0 and null is returned.
		if (name != null && link != null && catalogId != null
				&& categories != null && categories.size() > 0) 
		{
			ret = new Category(categories.size());
			ret.setTitle(name);
			ret.setKey(link);
			ret.setValue(catalogId);
			ret.setNote(catalogDate);
			
			for (int i = 0; i < categories.size(); i++)
				ret.getItems()[i] = (Section) categories.elementAt(i);
		}
		return ret;
	}

	/**
	 * Same scheme one level down: reads until the CATEGORY closing tag. Returns null on end of
	 * document, or if the name, image URL or a non-empty game list is missing. The image index
	 * defaults to -1.
	 */
	private static Section readCategory(XmlReader src, boolean checkStop) throws IOException
	{
		Section ret = null;
		String name = null;
		String icon = null;
		int catIndex = -1;
		
		Vector games = null;
		XmlToken token = null;
		while (true) {
			token = src.nextToken();
			int type = token.getType();
			if (type != 8) {
				String value = token.getName();
				if ((type == 64) && value.equals("CATEGORY_NAME")) {
					token = src.nextToken();
					if (token.getType() == 128)
					{
						name = token.getText();
						if (checkStop) {
							name = TextCodec.reorder(name);
						}
					}
				} else if ((type == 64) && value.equals("CATEGORY_IMAGE_URL")) {
					token = src.nextToken();
					if (token.getType() == 128)
						icon = token.getText();
				} else if ((type == 64) && value.equals("CATEGORY_GAMES_LIST"))
				{
					Vector temp = new Vector();
					while (true) {
						token = src.nextToken();
						type = token.getType();
						if (type == 8) break;
						value = token.getName();
						if ((type == 16) && value.equals("CATEGORY_GAMES_LIST")) 
							break;
							
						if ((type == 64) && value.equals("GAME")) {
							Page game = readGame(src, checkStop);
							if (game != null)
								temp.addElement(game);
						}
					}
					games = temp;
				} else if ((type == 64) && value.equals("CATEGORY_IMAGE_INDEX")) {
					token = src.nextToken();
					if (token.getType() == 128)
				    {
						// Non-numeric text falls back to -1, the same as an absent element; e.g.
						// "12" gives 12, "x" gives -1.
						try{
							catIndex = Integer.parseInt(token.getText());
						} catch (Exception e) {
							catIndex = -1;
						}
				    }
				} else if ((type == 16) && value.equals("CATEGORY")) {
					break;
				}
			} else {
			    return null;
			}
  		}
		if (name != null && icon != null	&& games != null && games.size() > 0) {
			ret = new Section(name, games.size());
			ret.setImageUrl(icon);
			ret.setImageIndex(catIndex);
			for (int i = 0; i < games.size(); i++)
				ret.getPages()[i] = (Page) games.elementAt(i);
		}
		return ret;
	}

	/**
	 * Reads one GAME up to its closing tag. All five text fields are required, otherwise null is
	 * returned and readCategory drops the game. The image index defaults to -1.
	 */
	private static Page readGame(XmlReader src, boolean checkStop) throws IOException
	{
		Page ret = null;
		String name = null;
		String desc = null;
		String icon = null;
		String link = null;
		String price = null;
		
		int iconIndex = -1;
		
		XmlToken token = null;
		while (true) {
			token = src.nextToken();
			int type = token.getType();
			if (type != 8) {
				String value = token.getName();
				if ((type == 64) && value.equals("GAME_NAME")) {
					token = src.nextToken();
					if (token.getType() == 128)
						name = token.getText();
				} else if ((type == 64) && value.equals("GAME_DESCRIPTION")) {
					token = src.nextToken();
					if (token.getType() == 128)
						desc = token.getText();
				} else if ((type == 64) && value.equals("GAME_IMAGE_URL")) {
					token = src.nextToken();
					if (token.getType() == 128)
						icon = token.getText();
				} else if ((type == 64) && value.equals("GAME_LINK")) {
					token = src.nextToken();
					if (token.getType() == 128)
						link = token.getText();
				} else if ((type == 64) && value.equals("GAME_PRICE")) {
					token = src.nextToken();
					if (token.getType() == 128)
						price = token.getText();
				} else if ((type == 64) && value.equals("GAME_IMAGE_INDEX")) {
					token = src.nextToken();
					if (token.getType() == 128)
				    {
						try{
							iconIndex = Integer.parseInt(token.getText());
						} catch (Exception e) {
							iconIndex = -1;
						}
				    }
				} else if ((type == 16) && value.equals("GAME")) {
					break;
				}
			} else {
			    return null;
			}
  		}
		
		if (name != null && desc != null && icon != null && link != null && price != null) {
			// Reordering runs only after the completeness check and covers only name and
			// description; the link is kept as read.
			if (checkStop) {
				name = TextCodec.reorder(name);
				desc = TextCodec.reorder(desc);
			}
			ret = new Page(name, desc, icon, link, price, iconIndex);
		}
		return ret;
	}
}
